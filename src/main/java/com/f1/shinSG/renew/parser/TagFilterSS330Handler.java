/*
 * Parses a SAX stream of menu settings into icon menus, favorite menus, one home entry and menu
 * groups, plus a few top-level strings. startElement picks the block type from a block tag (menu,
 * favoriteMenu, myHome, menuConn), stores it in strMenuType and creates a fresh object. characters
 * gathers text into currentValue. endElement copies that text into the object for the current type
 * and appends finished blocks to their list. strMenuType outlives the block that set it, so each
 * field tag goes to whichever block tag opened last.
 */
package com.F1.ShinSG.renew.parser;

import android.text.TextUtils;

import com.F1.ShinSG.renew.serverdata.MenuGroupData;
import com.F1.ShinSG.renew.serverdata.NewMenuData;
import com.eltevia.core.utility.Microlog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TagFilterSS330Handler extends ApiResponse implements Serializable {

	/**
	 * Icon menus, one for each closed menu tag while the type is still iconMenu.
	 */
	private List<NewMenuData>		mMenuList			= new ArrayList<NewMenuData>();
	/**
	 * Favorite menus, filled through the same mMenuData object as icon menus; a favoriteMenu start
	 * tag replaces that object.
	 */
	private List<NewMenuData>		mFavoriteList		= new ArrayList<NewMenuData>();
	/**
	 * Block being built for either menu list, replaced at each menu or favoriteMenu start tag.
	 */
	private NewMenuData				mMenuData			= null;

	private List<MenuGroupData>		mMenuGroupList		= new ArrayList<MenuGroupData>();
	/**
	 * Current group, replaced at each menuConn start tag and appended to mMenuGroupList when that
	 * tag closes.
	 */
	private MenuGroupData			mMenuGroup			= null;

	/**
	 * Home entry, rebuilt at each myHome start tag and never put into a list, so only the last
	 * myHome block is kept.
	 */
	private NewMenuData				mMyHome				= null;
	private String					mainPlusLocation	= "";

	/**
	 * Set only by startElement to iconMenu, favoriteMenu, myHome or menuConn. It starts empty, so
	 * field tags seen before the first block tag match no type branch and are dropped.
	 */
	private String					strMenuType			= "";

	/**
	 * Text of the element being read, reset at each start tag.
	 */
	private String					currentValue		= "";

	/**
	 * True from a start tag until the next end tag, so text after an end tag, such as whitespace
	 * between sibling tags, is not kept.
	 */
	private boolean					currentElement		= false;
	private String					iconMenuText1		= "";
	private String					iconMenuText2		= "";
	private String					iconMenuText3		= "";

	@Override
	public void characters(char[] ch, int start, int length) {
		if (currentElement) {
			String tempString = new String(ch, start, length);
			// Only a chunk that is exactly "&amp;" is turned into "&"; any other chunk is appended
			// unchanged.
			if (tempString.equals("&amp;")) {
				tempString = "&";
			}
			// Appended rather than assigned because a SAX parser may deliver one element's text in
			// several chunks.
			this.currentValue += tempString;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {

		// An empty local name, as a parser without namespace support can report, skips the tag
		// entirely, so such a parse fills nothing.
		if (TextUtils.isEmpty(localName)) {
			return;
		}

		Microlog.Debug("TagFilterSS330Handler endElement ::::::::::::: localName=" + localName + ", currentValue="
				+ currentValue);

		// Cleared first so no more text joins currentValue until the next start tag resets it.
		currentElement = false;

		/** set value */
		if ("menu".equals(localName)) {
			// A menu is kept only if the type is still iconMenu; if a block tag such as myHome
			// opened inside it, the type has changed and the menu is not added.
			if ("iconMenu".equals(strMenuType)) {
				mMenuList.add(mMenuData);
			}
		} else if ("favoriteMenu".equals(localName)) {
			if ("favoriteMenu".equals(strMenuType)) {
				mFavoriteList.add(mMenuData);
			}
		} else if ("menuId".equals(localName)) {
			// Each field tag goes to the object for the current type: mMenuData for iconMenu and
			// favoriteMenu, mMyHome for myHome; under menuConn these tags are ignored.
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setMenuId(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setMenuId(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setMenuId(currentValue);
			}
		} else if ("menuNm".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setMenuNm(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setMenuNm(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setMenuNm(currentValue);
			}
		} else if ("menuCd".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setMenuCd(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setMenuCd(currentValue);

			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setMenuCd(currentValue);
			}
		} else if ("url".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setUrl(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setUrl(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setUrl(currentValue);
			}
		} else if ("content_id".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setContentId(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setContentId(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setContentId(currentValue);
			}
		} else if ("img_url".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setImg_url(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setImg_url(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setImg_url(currentValue);
			}
		} else if ("returnUrl".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setReturnUrl(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setReturnUrl(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setReturnUrl(currentValue);
			}
		} else if ("dispYn".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setDispYn(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setDispYn(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setDispYn(currentValue);
			}
		} else if ("service".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setService(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setService(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setService(currentValue);
			}
		} else if ("newYn".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setNewYn(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setNewYn(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setNewYn(currentValue);
			}
		} else if ("menuConnCd".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				mMenuData.setMenuConnCd(currentValue);
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setMenuConnCd(currentValue);
			} else if ("myHome".equals(strMenuType)) {
				mMyHome.setMenuConnCd(currentValue);
			}
		} else if ("menuNmColor".equals(localName)) {
			if ("iconMenu".equals(strMenuType)) {
				// Only the name color is trimmed, and myHome has no color field, so this tag is
				// dropped inside a home block.
				mMenuData.setMenuNmColor(currentValue.trim());
			} else if ("favoriteMenu".equals(strMenuType)) {
				mMenuData.setMenuNmColor(currentValue.trim());
			}
		} else
			if ("menuFrameColor".equals(localName)) {

				// Frame color and fixYn apply to icon menus only; inside favorite or home blocks
				// these tags are dropped.
				if ("iconMenu".equals(strMenuType)) {
					mMenuData.setMenuFrameColor(currentValue);
				}
			} else if ("fixYn".equals(localName)) {
				if ("iconMenu".equals(strMenuType)) {
					mMenuData.setFixYn(currentValue);
				}
			} else if ("menuConn".equals(localName)) {
				if ("menuConn".equals(strMenuType)) {
					// The group is appended on close, after its seq, cd and cd_nm child tags have
					// filled it.
					mMenuGroupList.add(mMenuGroup);
				}
			} else if ("seq".equals(localName)) {
				if ("menuConn".equals(strMenuType)) {
					mMenuGroup.setSeq(currentValue);
				}
			} else if ("cd".equals(localName)) {
				if ("menuConn".equals(strMenuType)) {
					mMenuGroup.setCd(currentValue);
				}
			} else if ("cd_nm".equals(localName)) {
				if ("menuConn".equals(strMenuType)) {
					mMenuGroup.setCdNm(currentValue);
				}
			} else
			if ("resultCode".equals(localName)) {
				// Result and top-level fields are stored whatever the current block type is.
				resultCode = currentValue;
			} else if ("resultMsg".equals(localName)) {
				resultMsg = currentValue;
			} else if ("mainPlusLocation".equals(localName)) {
				this.mainPlusLocation = currentValue;
			} else if ("iconMenuText1".equals(localName)) {
				iconMenuText1 = currentValue;
			} else if ("iconMenuText2".equals(localName)) {
				iconMenuText2 = currentValue;
			} else if ("iconMenuText3".equals(localName)) {
				iconMenuText3 = currentValue;
			}

	}

	/**
	 * Returns the handler's own list rather than a copy, so changes made by a caller show up here.
	 */
	public List<NewMenuData> getFavoriteList() {
		return mFavoriteList;
	}

	public String getIconMenuText1() {
		return iconMenuText1;
	}

	public String getIconMenuText2() {
		return iconMenuText2;
	}

	public String getIconMenuText3() {
		return iconMenuText3;
	}

	public String getMainPlusLocation() {
		return mainPlusLocation;
	}

	public List<MenuGroupData> getMenuGroupList() {
		return mMenuGroupList;
	}

	public List<NewMenuData> getMenuList() {
		return mMenuList;
	}

	public NewMenuData getmMyHome() {
		return mMyHome;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {

		if (TextUtils.isEmpty(localName)) {
			return;
		}

		// Every start tag, even a field tag, clears currentValue, so only the text of the latest
		// element is kept.
		currentElement = true;
		currentValue = "";

		/** add list */
		if (localName.toLowerCase().trim().equals("menu")) {
			// Matching here ignores case and surrounding spaces, but endElement compares exact
			// names; a tag spelled MENU opens a block that is never added to mMenuList.
			strMenuType = "iconMenu";
			this.mMenuData = new NewMenuData();
		}

		if (localName.toLowerCase().trim().equals("favoritemenu")) {
			strMenuType = "favoriteMenu";
			this.mMenuData = new NewMenuData();
		}

		if (localName.toLowerCase().trim().equals("myhome")) {
			strMenuType = "myHome";
			this.mMyHome = new NewMenuData();
		}

		if (localName.toLowerCase().trim().equals("menuconn")) {
			strMenuType = "menuConn";
			// A new group for each menuConn tag, so groups in the list are distinct objects.
			this.mMenuGroup = new MenuGroupData();
		}
	}

}
