package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.CardData;
import com.F1.ShinSG.renew.serverdata.MsgData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * SAX handler that splits the response into message entries (landscape) and card entries (page),
 * keeping the list type currently open. Field tags with the same name, such as id, badge1 and
 * storeCd, are routed by that type.
 */
public class TagFilterSS329Handler extends ApiResponse implements Serializable {
    private List<MsgData> mMessageList = new ArrayList<MsgData>();
    private List<CardData> mCardList = new ArrayList<CardData>();
    private MsgData mMessageData = null;
    private CardData mCardData = null;

    /**
     * Null until a landscapeList or page start tag, and reset to null when that landscapeList or
     * page closes.
     */
    private String listType = null;
    
    private String currentValue = "";
    private boolean currentElement = false;

    private String custId = "";

    @Override
    public void characters(char[] buffer, int start, int length) {
        // Text is concatenated because SAX may split a single value across several characters()
        // calls. Unlike the other handlers here, "&amp;" is not translated.
        if (currentElement) {
            currentValue += new String(buffer, start, length);
        } //if (currentElement)
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // There is no empty localName check here, so an empty name simply matches none of the
        // branches.
        Microlog.Debug("TagFilterSS329Handler endElement ::::::::::::: localName=" + localName + ", currentValue=" + currentValue);
        currentElement = false;

        // custId is tested before the list branches, so it is captured whatever the current list
        // type is.
        if ("custId".equals(localName)) {
            custId = currentValue;
        }
        else if (!TextUtils.isEmpty(listType) && listType.equals("landscapeList")) {
            if ("appMsgBaseSeq".equals(localName)) {
                // mMessageData is created only when a landscape tag starts. A field tag that comes
                // after landscapeList but before the first landscape would hit a null entry.
                mMessageData.setAppMsgBaseSeq(currentValue);
            } //if ("appMsgBaseSeq".equals(localName))
            else if ("loginCd".equals(localName)) {
                mMessageData.setLoginCd(currentValue);
            } //else if ("loginCd".equals(localName))
            else if ("loginNm".equals(localName)) {
                mMessageData.setLoginNm(currentValue);
            } //else if ("loginNm".equals(localName))
            else if ("colorCd".equals(localName)) {
                mMessageData.setColorCd(currentValue);
            } //else if ("colorCd".equals(localName))
            else if ("applyStartDate".equals(localName)) {
                mMessageData.setApplyStartDate(currentValue);
            } //else if ("applyStartDate".equals(localName))
            else if ("applyEndDate".equals(localName)) {
                mMessageData.setApplyEndDate(currentValue);
            } //else if ("applyEndDate".equals(localName))
            else if ("textCont".equals(localName)) {
                mMessageData.setTextCont(currentValue);
            } //else if ("textCont".equals(localName))
            else if ("fullPath".equals(localName)) {
                mMessageData.setFullPath(currentValue);
            } //else if ("fullPath".equals(localName))
            else if ("url".equals(localName)) {
                mMessageData.setUrl(currentValue);
            } //else if ("url".equals(localName))
            else if ("type".equals(localName)) {
                mMessageData.setType(currentValue);
            } //else if ("type".equals(localName))
            else if ("id".equals(localName)) {
                mMessageData.setId(currentValue);
            } //else if ("id".equals(localName))
            else if ("expDt".equals(localName)) {
                mMessageData.setExpDt(currentValue);
            } //else if ("expDt".equals(localName))
            else if ("badge1".equals(localName)) {
                mMessageData.setBadge1(currentValue);
            } //else if ("badge1".equals(localName))
            else if ("badge2".equals(localName)) {
                mMessageData.setBadge2(currentValue);
            } //else if ("badge2".equals(localName))
            else if ("storeCd".equals(localName)) {
                mMessageData.setStoreCd(currentValue);
            } //else if ("storeCd".equals(localName))
            else if ("storeNm".equals(localName)) {
                mMessageData.setStoreNm(currentValue);
            } //else if ("storeNm".equals(localName))
            else if ("viewCd".equals(localName)) {
                mMessageData.setViewCd(currentValue);
            } //else if ("viewCd".equals(localName))
            else if ("viewNm".equals(localName)) {
                mMessageData.setViewNm(currentValue);
            } //else if ("viewNm".equals(localName))
            else if ("floorCd".equals(localName)) {
                mMessageData.setFloorCd(currentValue);
            } //else if ("floorCd".equals(localName))
            else if ("floorNm".equals(localName)) {
                mMessageData.setFloorNm(currentValue);
            } //else if ("floorNm".equals(localName))
            else if ("apply_cd".equals(localName)) {
                mMessageData.setApplyCd(currentValue);
            } //else if ("apply_cd".equals(localName))
            else if ("itemLnkd".equals(localName)) {
                mMessageData.setItemLnkd(currentValue);
            } //else if ("itemLnkd".equals(localName))
            else if ("shopFlag".equals(localName)) {
                mMessageData.setShopFlag(currentValue);
            } //else if ("shopFlag".equals(localName))
            else if ("btnTextCont".equals(localName)) {
                mMessageData.setBtnTextCont(currentValue);
            } //else if ("btnTextCont".equals(localName))
            else if ("fontApplyYn".equals(localName)) {
                mMessageData.setFontApplyYn(currentValue);
            } //else if ("fontApplyYn".equals(localName))
            else if ("returnUrl".equals(localName)) {
                mMessageData.setReturnUrl(currentValue);
            } //else if ("returnUrl".equals(localName))
            else if ("fitFollowBrandYN".equals(localName)) {
                mMessageData.setFitFollowBrandYN(currentValue);
            } //else if ("fitFollowBrandYN".equals(localName))
            else if ("landscape".equals(localName)) {
                // The entry is added when landscape closes. The next landscape start creates a new
                // instance.
                mMessageList.add(mMessageData);
            } //else if ("landscape".equals(localName))
            else if ("landscapeList".equals(localName)) {
                listType = null;
            } //else if ("landscapeList".equals(localName))
        }
        else if (!TextUtils.isEmpty(listType) && listType.equals("page")) {
            if ("id".equals(localName)) {
                    // mCardData is created on each page start, so field values fill the card
                    // currently open.
                    mCardData.setId(currentValue);
            } //if ("id".equals(localName))
            else if ("mainCd".equals(localName)) {
                    mCardData.setMainCd(currentValue);
            } //else if ("mainCd".equals(localName))
            else if ("contentDtlCd".equals(localName)) {
                  mCardData.setContentDtlCd(currentValue);
            } //else if ("contentDtlCd".equals(localName))
            else if ("title1".equals(localName)) {
                  mCardData.setTitle1(currentValue);
            } //else if ("title1".equals(localName))
            else if ("content1".equals(localName)) {
                  mCardData.setContent1(currentValue);
            } //else if ("content1".equals(localName))
            else if ("imgUrl".equals(localName)) {
                  mCardData.setImgUrl(currentValue);
            } //else if ("imgUrl".equals(localName))
            else if ("badge1".equals(localName)) {
                  mCardData.setBadge1(currentValue);
            } //else if ("badge1".equals(localName))
            else if ("badge2".equals(localName)) {
                  mCardData.setBadge2(currentValue);
            } //else if ("badge2".equals(localName))
            else if ("brandNm".equals(localName)) {
                  mCardData.setBrandNm(currentValue);
            } //else if ("brandNm".equals(localName))
            else if ("mdNm".equals(localName)) {
                  mCardData.setMdNm(currentValue);
            } //else if ("mdNm".equals(localName))
            else if ("mdCd".equals(localName)) {
                  mCardData.setMdCd(currentValue);
            } //else if ("mdCd".equals(localName))
            else if ("brandCd".equals(localName)) {
                  mCardData.setBrandCd(currentValue);
            } //else if ("brandCd".equals(localName))
            else if ("storeCd".equals(localName)) {
                  mCardData.setStoreCd(currentValue);
            } //else if ("storeCd".equals(localName))
            else if ("storeNm".equals(localName)) {
                  mCardData.setStoreNm(currentValue);
            } //else if ("storeNm".equals(localName))
            else if ("viewCd".equals(localName)) {
                  mCardData.setViewCd(currentValue);
            } //else if ("viewCd".equals(localName))
            else if ("viewNm".equals(localName)) {
                  mCardData.setViewNm(currentValue);
            } //else if ("viewNm".equals(localName))
            else if ("floorCd".equals(localName)) {
                      mCardData.setFloorCd(currentValue);
            } //else if ("floorCd".equals(localName))
            else if ("floorNm".equals(localName)) {
                      mCardData.setFloorNm(currentValue);
            } //else if ("floorNm".equals(localName))
            else if ("startDt".equals(localName)) {
                      mCardData.setStartDt(currentValue);
            } //else if ("startDt".equals(localName))
            else if ("endDt".equals(localName)) {
                      mCardData.setEndDt(currentValue);
            } //else if ("endDt".equals(localName))
            else if ("expDt".equals(localName)) {
                      mCardData.setExpDt(currentValue);
            } //else if ("expDt".equals(localName))
            else if ("link".equals(localName)) {
                      mCardData.setLink(currentValue);
            } //else if ("link".equals(localName))
            else if ("sortNo".equals(localName)) {
                      mCardData.setSortNo(currentValue);
            } //else if ("sortNo".equals(localName))
            else if ("orgSalePrc".equals(localName)) {
                      mCardData.setOrgSalePrc(currentValue);
            } //else if ("orgSalePrc".equals(localName))
            else if ("salePrc".equals(localName)) {
                      mCardData.setSalePrc(currentValue);
            } //else if ("salePrc".equals(localName))
            else if ("salePrc2".equals(localName)) {
                      mCardData.setSalePrc2(currentValue);
            } //else if ("salePrc2".equals(localName))
            else if ("saleTpCd".equals(localName)) {
                      mCardData.setSaleTpCd(currentValue);
            } //else if ("saleTpCd".equals(localName))
            else if ("aplyVal".equals(localName)) {
                      mCardData.setAplyVal(currentValue);
            } //else if ("aplyVal".equals(localName))
            else if ("saleDispCd".equals(localName)) {
                      mCardData.setSaleDispCd(currentValue);
            } //else if ("saleDispCd".equals(localName))
            else if ("goodsId".equals(localName)) {
                      mCardData.setGoodsId(currentValue);
            } //else if ("goodsId".equals(localName))
            else if ("vouchDelRsrvDt".equals(localName)) {
                      mCardData.setVouchDelRsrvDt(currentValue);
            } //else if ("vouchDelRsrvDt".equals(localName))
            else if ("vouchCd".equals(localName)) {
                      mCardData.setVouchCd(currentValue);
            } //else if ("vouchCd".equals(localName))
            else if ("vouchSeq".equals(localName)) {
                      mCardData.setVouchSeq(currentValue);
            } //else if ("vouchSeq".equals(localName))
            else if ("vouchCatgCd".equals(localName)) {
                      mCardData.setVouchCatgCd(currentValue);
            } //else if ("vouchCatgCd".equals(localName))
            else if ("clkAreaCd".equals(localName)) {
                      mCardData.setClkAreaCd(currentValue);
            } //else if ("clkAreaCd".equals(localName))
            else if ("massStartYn".equals(localName)) {
                      mCardData.setMassStartYn(currentValue);
            } //else if ("massStartYn".equals(localName))
            else if ("massStartTxt".equals(localName)) {
                      mCardData.setMassStartTxt(currentValue);
            } //else if ("massStartTxt".equals(localName))
            else if ("badgeImageUrl".equals(localName)) {
                      mCardData.setBadgeImageUrl(currentValue);
            } //else if ("badgeImageUrl".equals(localName))
            else if ("itemLnkd".equals(localName)) {
                      mCardData.setItemLnkd(currentValue);
            } //else if ("itemLnkd".equals(localName))
            else if ("shopFlag".equals(localName)) {
                      mCardData.setShopFlag(currentValue);
            } //else if ("shopFlag".equals(localName))
            else if ("limitQty".equals(localName)) {
                      mCardData.setLimitQty(currentValue);
            } //else if ("limitQty".equals(localName))
            else if ("returnUrl".equals(localName)) {
                      mCardData.setReturnUrl(currentValue);
            } //else if ("returnUrl".equals(localName))
            else if ("fitFollowBrandYN".equals(localName)) {
                      mCardData.setFitFollowBrandYN(currentValue);
            } //else if ("fitFollowBrandYN".equals(localName))
            else if ("page".equals(localName)) {
                // The card is added when page closes, one entry per page element.
                mCardList.add(mCardData);
                listType = null;
            } //else if ("page".equals(localName))
        }
        else if ("resultCode".equals(localName)) {
            resultCode = currentValue;
        } //else if ("resultCode".equals(localName))
        else if ("resultMsg".equals(localName)) {
            resultMsg = currentValue;
        } //else if ("resultMsg".equals(localName))
    }

    @Override
    public void startElement(String uri, final String localName, String qName, Attributes attributes) {
        // The buffer is reset at every start tag, so a parent's text is cut off when its first
        // child begins.
        currentElement = true;
        currentValue = "";

        // A landscapeList start only selects the message branch. Message objects themselves are
        // created by landscape.
        if ("landscapeList".equals(localName)) {
            listType =  localName;
        } //if ("landscapeList".equals(localName))
        else if ("page".equals(localName)) {
            listType = localName;
            // page sets the list type and also opens a new card, because it is both the type
            // marker and the record element.
            mCardData = new CardData();
        } //else if ("page".equals(localName))
        else if ("landscape".equals(localName)) {
            // This does not change listType. A landscape found while listType is "page" gets a new
            // object, but its fields are routed to the card branch.
            mMessageData = new MsgData();
        } //else if ("landscape".equals(localName))
    }

    /**
     * message-list 데이터
     */
    public List<MsgData> getMessageList() {
        // Returns the live list. Changes made by the caller affect this handler's data.
        return mMessageList;
    }

    /**
     * card-list 데이터
     */
    public List<CardData> getCardList() {
        // Returns the live list, in the order page elements closed.
        return mCardList;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

}
