package com.F1.ShinSG.renew.parser;

/**
 * Reply of 458 (the member's mobile receipt choice saved): the tags of 457's reply, agreeFlag
 * holding the choice the server now keeps.
 */
public class TagFilterSS358Handler extends TagFilterSS357Handler {
}
