/*
 * Holds one menu entry as plain string attributes plus a list of child entries of the same type,
 * so a whole menu tree can be built and passed around as one Java-serializable object. Each getter
 * returns the stored value and each setter replaces it without checks. toString dumps the string
 * fields but leaves out the child list.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;
import java.util.ArrayList;

public class NewMenuData implements Serializable
{
    /**
     * Fixed ID so Java serialization does not derive one from the class shape; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 5300486647538042931L;
    /**
     * Every string field starts as an empty string rather than null, so an entry whose fields were
     * never set still reads back non-null; a setter called with null does replace that default
     * with null.
     */
    private String menuId           = "";
    private String menuNm           = "";
    private String menuCd           = "";
    private String url              = "";
    private String contentId        = "";
    private String img_url          = "";
    private String returnUrl        = "";
    private String dispYn           = "";
    private String service          = "";
    private String useYn            = "";
    private String newYn            = "";
    private String menuConnCd       = "";
    private String menuNmColor      = "";
    private String menuFrameColor   = "";
    private String fixYn            = "";
    /**
     * Children of this entry, each a full NewMenuData, so entries nest to any depth. Both
     * ArrayList and the element type are serializable, so the whole subtree goes with the parent
     * when serialized.
     */
    private ArrayList<NewMenuData> mMenuList = new ArrayList<>();

    public String getContentId()
    {
        return contentId;
    }

    public String getDispYn()
    {
        return dispYn;
    }

    public String getFixYn()
    {
        return fixYn;
    }

    public String getImg_url()
    {
        return img_url;
    }

    public String getMenuCd()
    {
        return menuCd;
    }

    public String getMenuConnCd()
    {
        return menuConnCd;
    }

    public String getMenuFrameColor()
    {
        return menuFrameColor;
    }

    public String getMenuId()
    {
        return menuId;
    }

    public String getMenuNm()
    {
        return menuNm;
    }

    public String getMenuNmColor()
    {
        return menuNmColor;
    }

    public String getNewYn()
    {
        return newYn;
    }

    public String getReturnUrl()
    {
        return returnUrl;
    }

    public String getService()
    {
        return service;
    }

    public String getUrl()
    {
        return url;
    }

    public String getUseYn()
    {
        return useYn;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * entry's children directly.
     */
    public ArrayList<NewMenuData> getmMenuList()
    {
        return mMenuList;
    }

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public void setDispYn(String dispYn)
    {
        this.dispYn = dispYn;
    }

    public void setFixYn(String fixYn)
    {
        this.fixYn = fixYn;
    }

    public void setImg_url(String img_url)
    {
        this.img_url = img_url;
    }

    public void setMenuCd(String menuCd)
    {
        this.menuCd = menuCd;
    }

    public void setMenuConnCd(String menuConnCd)
    {
        this.menuConnCd = menuConnCd;
    }

    public void setMenuFrameColor(String menuFrameColor)
    {
        this.menuFrameColor = menuFrameColor;
    }

    public void setMenuId(String menuId)
    {
        this.menuId = menuId;
    }

    public void setMenuNm(String menuNm)
    {
        this.menuNm = menuNm;
    }

    public void setMenuNmColor(String menuNmColor)
    {
        this.menuNmColor = menuNmColor;
    }

    public void setNewYn(String newYn)
    {
        this.newYn = newYn;
    }

    public void setReturnUrl(String returnUrl)
    {
        this.returnUrl = returnUrl;
    }

    public void setService(String service)
    {
        this.service = service;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setUseYn(String useYn)
    {
        this.useYn = useYn;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list show
     * up here. Passing null makes getmMenuList return null.
     */
    public void setmMenuList(ArrayList<NewMenuData> mMenuList)
    {
        this.mMenuList = mMenuList;
    }

    @Override
    public String toString()
    {
        // Each field goes on its own line after the first, ending with a trailing newline;
        // children are not printed, so a logged parent shows none of its subtree.
        return "NewMenuData:: menuId = " + menuId +
                "\nmenuNm = " + menuNm +
                "\nmenuCd = " + menuCd +
                "\nurl = " + url +
                "\ncontentId = " + contentId +
                "\nimg_url = " + img_url +
                "\nreturnUrl = " + returnUrl +
                "\ndispYn = " + dispYn +
                "\nservice = " + service +
                "\nuseYn = " + useYn +
                "\nnewYn = " + newYn +
                "\nmenuConnCd = " + menuConnCd +
                "\nmenuNmColor = " + menuNmColor +
                "\nmenuFrameColor = " + menuFrameColor +
                "\nfixYn = " + fixYn + "\n";
    }
}
