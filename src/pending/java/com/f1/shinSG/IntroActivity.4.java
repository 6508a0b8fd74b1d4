package com.F1.ShinSG;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import app.security.ServerConfig;

import com.F1.ShinSG.data.ITagArrayPS;
import com.F1.ShinSG.manager.CardInfoUpdateProcess;
import com.F1.ShinSG.manager.ResponseListener;
import com.F1.ShinSG.renew.model.NoticeItem;
import com.F1.ShinSG.view.root.CardItem;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 인트로 액티비티
 *
 */
@SuppressLint("NewApi")
public class IntroActivity extends IActivityCommon implements ResponseListener {
    private CardInfoUpdateProcess cardInfoUpdateProcess;

    @Override
    protected boolean handlingSequence(int p_requestId, Bundle p_bundle) {
        boolean processResult = false;

        Parcelable parcelable = p_bundle.getParcelable("responseMessage");
        ResponseParcel responseParcel = (ResponseParcel) parcelable;

        Map<String, ArrayList<String>> dataResoures = responseParcel.getDataResources();

        switch (p_requestId) {
            case 330: {
                Microlog.Debug("qxa TimeCheck::getCodeList End!!");

                // The loop is driven by the AppMenuCode list. If that list is absent this throws,
                // and an empty list stores an empty value for every group.
                int tmp = dataResoures.get("AppMenuCode").size();

                JSONArray amJsonArr = new JSONArray();
                JSONArray abJsonArr = new JSONArray();
                JSONArray stJsonArr = new JSONArray();
                JSONArray fiJsonArr = new JSONArray();
                JSONArray pwJsonArr = new JSONArray();
                JSONArray bcJsonArr = new JSONArray();
                JSONArray aniJsonArr = new JSONArray();
                JSONArray parkingJsonArr = new JSONArray();
                JSONArray rctasJsonArr = new JSONArray();
                JSONArray rctdJsonArr = new JSONArray();
                JSONArray qrdispJsonArr = new JSONArray();
                JSONArray mapt1JsonArr = new JSONArray();
                JSONArray mapt2JsonArr = new JSONArray();
                JSONArray pushT1JsonArr = new JSONArray();
                JSONArray pvdispJsonArr = new JSONArray();
                JSONArray pbiimgJsonArr = new JSONArray();
                JSONArray rctt1JsonArr = new JSONArray();
                JSONArray rctbtnJsonArr = new JSONArray();
                JSONArray rtext1JsonArr = new JSONArray();
                JSONArray rtext2JsonArr = new JSONArray();
                JSONArray rtext3JsonArr = new JSONArray();
                JSONArray rtext4JsonArr = new JSONArray();
                JSONArray eltxt1JsonArr = new JSONArray();
                JSONArray clt1JsonArr = new JSONArray();
                JSONArray clt2JsonArr = new JSONArray();
                JSONArray clt3JsonArr = new JSONArray();
                JSONArray snsdspJsonArr = new JSONArray();
                JSONArray sbotJsonArr = new JSONArray();
                JSONArray shopJsonArr = new JSONArray();
                JSONArray mnbtnJsonArr = new JSONArray();
                JSONArray pmcntJsonArr = new JSONArray();
                JSONArray armdspJsonArr = new JSONArray();
                JSONArray sifdspJsonArr = new JSONArray();
                JSONArray rctt2JsonArr = new JSONArray();
                JSONArray pccntJsonArr = new JSONArray();
                JSONArray vlinfoJsonArr = new JSONArray();
                JSONArray ptdispJsonArr = new JSONArray();
                JSONArray rcdispJsonArr = new JSONArray();
                JSONArray oprestJsonArr = new JSONArray();
                JSONArray repop1JsonArr = new JSONArray();
                JSONArray repop2JsonArr = new JSONArray();
                JSONArray repop3JsonArr = new JSONArray();
                JSONArray putxt1JsonArr = new JSONArray();
                JSONArray putxt2JsonArr = new JSONArray();
                JSONArray shinJsonArr = new JSONArray();
                JSONArray pcuimgJsonArr = new JSONArray();
                JSONArray ctinfoJsonArr = new JSONArray();
                JSONArray mlistJsonArr = new JSONArray();
                JSONArray flw1JsonArr = new JSONArray();
                JSONArray flw2JsonArr = new JSONArray();
                JSONArray flw3JsonArr = new JSONArray();
                JSONArray booksJsonArr = new JSONArray();
                JSONArray genieJsonArr = new JSONArray();
                JSONArray genpopJsonArr = new JSONArray();
                JSONArray stpopJsonArr = new JSONArray();
                JSONArray ntJsonArr = new JSONArray();

                for (int i = 0; i < tmp; i++) {
                    String id = dataResoures.get("AppMenuCode").get(i).trim();
                    String name = dataResoures.get("AppMenuNm").get(i).trim();
                    String category = dataResoures.get("AppMenuCategory").get(i).trim();
                    String mstCode = dataResoures.get("AppMenuMstCode").get(i).trim();
                    String Ref2 = dataResoures.get("Ref2").get(i).trim();

                    // Category groups store only "id" and "name". The id-based groups further down
                    // store all four AppMenu* fields under their original column names, so readers
                    // of the two kinds expect different keys.
                    if (category.equals("AM")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            amJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (category.equals("AB")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            abJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (category.equals("ST")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            stJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (category.equals("FI")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            fiJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (category.equals("PW")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            pwJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (category.equals("BC")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            bcJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // ANI is taken only when id, master code and category all match. A row with
                    // the same id under another master code or category is ignored.
                    if (("ANI".equals(id)) && ("INIT_AND".equals(mstCode)) && ("ANDROID".equals(category))) {
                        try {
                            JSONObject anitemp = new JSONObject();
                            anitemp.put("AppMenuNm", name);
                            anitemp.put("AppMenuMstCode", mstCode);
                            anitemp.put("AppMenuCategory", category);
                            anitemp.put("AppMenuCode", id);
                            Microlog.Debug("qxa ANI AppMenuNm=" + anitemp.getString("AppMenuNm"));
                            Microlog.Debug("qxa ANI AppMenuMstCode=" + anitemp.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa ANI AppMenuCategory=" + anitemp.getString("AppMenuCategory"));
                            Microlog.Debug("qxa ANI AppMenuCode=" + anitemp.getString("AppMenuCode"));
                            aniJsonArr.put(anitemp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (category.equals("PARKING")) {
                        try {
                            JSONObject temp = new JSONObject();
                            temp.put("id", id);
                            temp.put("name", name);
                            parkingJsonArr.put(temp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // RCTAS_A, RCTD_A and QRDISP_A also require a matching master code. The groups
                    // after them match on id alone.
                    if ("RCTAS_A".equals(id) && "RECEIPT".equals(mstCode)) {
                        try {
                            JSONObject rctasInfo = new JSONObject();
                            rctasInfo.put("AppMenuNm", name);
                            rctasInfo.put("AppMenuMstCode", mstCode);
                            rctasInfo.put("AppMenuCategory", category);
                            rctasInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa RCTAS_A AppMenuNm=" + rctasInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa RCTAS_A AppMenuMstCode=" + rctasInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa RCTAS_A AppMenuCategory=" + rctasInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa RCTAS_A AppMenuCode=" + rctasInfo.getString("AppMenuCode"));
                            rctasJsonArr.put(rctasInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTD_A".equals(id) && "RECEIPT".equals(mstCode)) {
                        try {
                            JSONObject rctdInfo = new JSONObject();
                            rctdInfo.put("AppMenuNm", name);
                            rctdInfo.put("AppMenuMstCode", mstCode);
                            rctdInfo.put("AppMenuCategory", category);
                            rctdInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa RCTD_A AppMenuNm=" + rctdInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa RCTD_A AppMenuMstCode=" + rctdInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa RCTD_A AppMenuCategory=" + rctdInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa RCTD_A AppMenuCode=" + rctdInfo.getString("AppMenuCode"));
                            rctdJsonArr.put(rctdInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("QRDISP_A".equals(id) && "QRCODE".equals(mstCode)) {
                        try {
                            JSONObject qrdispInfo = new JSONObject();
                            qrdispInfo.put("AppMenuNm", name);
                            qrdispInfo.put("AppMenuMstCode", mstCode);
                            qrdispInfo.put("AppMenuCategory", category);
                            qrdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa QRDISP_A AppMenuNm=" + qrdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa QRDISP_A AppMenuMstCode=" + qrdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa QRDISP_A AppMenuCategory=" + qrdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa QRDISP_A AppMenuCode=" + qrdispInfo.getString("AppMenuCode"));
                            qrdispJsonArr.put(qrdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("MAPT1_A".equals(id)) {
                        try {
                            JSONObject mapt1Info = new JSONObject();
                            mapt1Info.put("AppMenuNm", name);
                            mapt1Info.put("AppMenuMstCode", mstCode);
                            mapt1Info.put("AppMenuCategory", category);
                            mapt1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxa MAPT1_A AppMenuNm=" + mapt1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxa MAPT1_A AppMenuMstCode=" + mapt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa MAPT1_A AppMenuCategory=" + mapt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxa MAPT1_A AppMenuCode=" + mapt1Info.getString("AppMenuCode"));
                            mapt1JsonArr.put(mapt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("MAPT2_A".equals(id)) {
                        try {
                            JSONObject mapt2Info = new JSONObject();
                            mapt2Info.put("AppMenuNm", name);
                            mapt2Info.put("AppMenuMstCode", mstCode);
                            mapt2Info.put("AppMenuCategory", category);
                            mapt2Info.put("AppMenuCode", id);
                            Microlog.Debug("qxa MAPT2_A AppMenuNm=" + mapt2Info.getString("AppMenuNm"));
                            Microlog.Debug("qxa MAPT2_A AppMenuMstCode=" + mapt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa MAPT2_A AppMenuCategory=" + mapt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxa MAPT2_A AppMenuCode=" + mapt2Info.getString("AppMenuCode"));
                            mapt2JsonArr.put(mapt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PUSHT1_A".equals(id)) {
                        try {
                            JSONObject pushT1Info = new JSONObject();
                            pushT1Info.put("AppMenuNm", name);
                            pushT1Info.put("AppMenuMstCode", mstCode);
                            pushT1Info.put("AppMenuCategory", category);
                            pushT1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxa PUSHT1_A AppMenuNm=" + pushT1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxa PUSHT1_A AppMenuMstCode=" + pushT1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa PUSHT1_A AppMenuCategory=" + pushT1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxa PUSHT1_A AppMenuCode=" + pushT1Info.getString("AppMenuCode"));
                            pushT1JsonArr.put(pushT1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PVDISP_A".equals(id)) {
                        try {
                            JSONObject pvdispInfo = new JSONObject();
                            pvdispInfo.put("AppMenuNm", name);
                            pvdispInfo.put("AppMenuMstCode", mstCode);
                            pvdispInfo.put("AppMenuCategory", category);
                            pvdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa PVDISP_A AppMenuNm=" + pvdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa PVDISP_A AppMenuMstCode=" + pvdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa PVDISP_A AppMenuCategory=" + pvdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa PVDISP_A AppMenuCode=" + pvdispInfo.getString("AppMenuCode"));
                            pvdispJsonArr.put(pvdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PBIIMG_A".equals(id)) {
                        try {
                            JSONObject pbiimgInfo = new JSONObject();
                            pbiimgInfo.put("AppMenuNm", name);
                            pbiimgInfo.put("AppMenuMstCode", mstCode);
                            pbiimgInfo.put("AppMenuCategory", category);
                            pbiimgInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxa PBIIMG_A AppMenuNm=" + pbiimgInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxa PBIIMG_A AppMenuMstCode=" + pbiimgInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxa PBIIMG_A AppMenuCategory=" + pbiimgInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxa PBIIMG_A AppMenuCode=" + pbiimgInfo.getString("AppMenuCode"));
                            pbiimgJsonArr.put(pbiimgInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTT1_A".equals(id)) {
                        try {
                            JSONObject rctt1Info = new JSONObject();
                            rctt1Info.put("AppMenuNm", name);
                            rctt1Info.put("AppMenuMstCode", mstCode);
                            rctt1Info.put("AppMenuCategory", category);
                            rctt1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxb RCTT1_A AppMenuNm=" + rctt1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxb RCTT1_A AppMenuMstCode=" + rctt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RCTT1_A AppMenuCategory=" + rctt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RCTT1_A AppMenuCode=" + rctt1Info.getString("AppMenuCode"));
                            rctt1JsonArr.put(rctt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTBTN_A".equals(id)) {
                        try {
                            JSONObject rctbtnInfo = new JSONObject();
                            rctbtnInfo.put("AppMenuNm", name);
                            rctbtnInfo.put("AppMenuMstCode", mstCode);
                            rctbtnInfo.put("AppMenuCategory", category);
                            rctbtnInfo.put("AppMenuCode", id);
                            Microlog.Debug("qxb RCTBTN_A AppMenuNm=" + rctbtnInfo.getString("AppMenuNm"));
                            Microlog.Debug("qxb RCTBTN_A AppMenuMstCode=" + rctbtnInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RCTBTN_A AppMenuCategory=" + rctbtnInfo.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RCTBTN_A AppMenuCode=" + rctbtnInfo.getString("AppMenuCode"));
                            rctbtnJsonArr.put(rctbtnInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PUSHDO_A".equals(id)) {
                        try {
                            Microlog.Debug("qxa PUSHDO_A AppMenuNm=" + name);
                            // The raw name is saved before it is parsed, so it is stored even when
                            // it is not valid JSON or lacks one of the four keys.
                            getUserDataMgr().savePushDoInfo(name);

                            JSONObject temp = new JSONObject(name);
                            String protocol = temp.getString("protocol");
                            String url = temp.getString("url");
                            String port = temp.getString("port");
                            String subdir = temp.getString("subdir");

                            Microlog.Debug("qxa PUSHDO_A protocol=" + protocol);
                            Microlog.Debug("qxa PUSHDO_A url=" + url);
                            Microlog.Debug("qxa PUSHDO_A port=" + port);
                            Microlog.Debug("qxa PUSHDO_A subdir=" + subdir);

                            // The push server settings change only when all four parts are
                            // non-empty. A partial set keeps the previous values in place.
                            if (!TextUtils.isEmpty(protocol) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(port) && !TextUtils.isEmpty(subdir)) {
                                // These are static fields, so the new values affect every later
                                // user of ITagArrayPS in the process. They are not saved by this
                                // block and are lost on restart, though the raw string saved above
                                // remains.
                                ITagArrayPS.PROTOCOL = protocol;
                                ITagArrayPS.URL = url;
                                ITagArrayPS.PORT = port;
                                ITagArrayPS.URL_SUBDIR = subdir;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("MURL01".equals(id)) {
                        Microlog.Debug("MURL01 AppMenuNm=" + name);
                        if (!TextUtils.isEmpty(name)) {
                            // An empty name leaves the previous static value in place instead of
                            // clearing it.
                            AppConstants.murl01 = name;
                        }
                    }
                    if ("MURL02".equals(id)) {
                        Microlog.Debug("MURL02 AppMenuNm=" + name);
                        if (!TextUtils.isEmpty(name)) {
                            AppConstants.murl02 = name;
                        }
                    }
                    if ("MURL03".equals(id)) {
                        Microlog.Debug("MURL03 AppMenuNm=" + name);
                        if (!TextUtils.isEmpty(name)) {
                            AppConstants.murl03 = name;
                        }
                    }
                    if ("RTEXT1_A".equals(id)) {
                        try {
                            JSONObject rtext1Info = new JSONObject();
                            rtext1Info.put("AppMenuNm", name);
                            rtext1Info.put("AppMenuMstCode", mstCode);
                            rtext1Info.put("AppMenuCategory", category);
                            rtext1Info.put("AppMenuCode", id);
                            Microlog.Debug("qxb RTEXT1_A AppMenuNm=" + rtext1Info.getString("AppMenuNm"));
                            Microlog.Debug("qxb RTEXT1_A AppMenuMstCode=" + rtext1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RTEXT1_A AppMenuCategory=" + rtext1Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RTEXT1_A AppMenuCode=" + rtext1Info.getString("AppMenuCode"));
                            rtext1JsonArr.put(rtext1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RTEXT2_A".equals(id)) {
                        try {
                            JSONObject rtext2Info = new JSONObject();
                            rtext2Info.put("AppMenuNm", name);
                            rtext2Info.put("AppMenuMstCode", mstCode);
                            rtext2Info.put("AppMenuCategory", category);
                            rtext2Info.put("AppMenuCode", id);
                            Microlog.Debug("qxb RTEXT2_A AppMenuNm=" + rtext2Info.getString("AppMenuNm"));
                            Microlog.Debug("qxb RTEXT2_A AppMenuMstCode=" + rtext2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxb RTEXT2_A AppMenuCategory=" + rtext2Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxb RTEXT2_A AppMenuCode=" + rtext2Info.getString("AppMenuCode"));
                            rtext2JsonArr.put(rtext2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RTEXT3_A".equals(id)) {
                        try {
                            JSONObject rtext3Info = new JSONObject();
                            rtext3Info.put("AppMenuNm", name);
                            rtext3Info.put("AppMenuMstCode", mstCode);
                            rtext3Info.put("AppMenuCategory", category);
                            rtext3Info.put("AppMenuCode", id);
                            Microlog.Debug("qxc RTEXT3_A AppMenuNm=" + rtext3Info.getString("AppMenuNm"));
                            Microlog.Debug("qxc RTEXT3_A AppMenuMstCode=" + rtext3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxc RTEXT3_A AppMenuCategory=" + rtext3Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxc RTEXT3_A AppMenuCode=" + rtext3Info.getString("AppMenuCode"));
                            rtext3JsonArr.put(rtext3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RTEXT4_A".equals(id)) {
                        try {
                            JSONObject rtext4Info = new JSONObject();
                            rtext4Info.put("AppMenuNm", name);
                            rtext4Info.put("AppMenuMstCode", mstCode);
                            rtext4Info.put("AppMenuCategory", category);
                            rtext4Info.put("AppMenuCode", id);
                            Microlog.Debug("qxc RTEXT4_A AppMenuNm=" + rtext4Info.getString("AppMenuNm"));
                            Microlog.Debug("qxc RTEXT4_A AppMenuMstCode=" + rtext4Info.getString("AppMenuMstCode"));
                            Microlog.Debug("qxc RTEXT4_A AppMenuCategory=" + rtext4Info.getString("AppMenuCategory"));
                            Microlog.Debug("qxc RTEXT4_A AppMenuCode=" + rtext4Info.getString("AppMenuCode"));
                            rtext4JsonArr.put(rtext4Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("ELTXT1_A".equals(id)) {
                        try {
                            JSONObject eltxt1Info = new JSONObject();
                            eltxt1Info.put("AppMenuNm", name);
                            eltxt1Info.put("AppMenuMstCode", mstCode);
                            eltxt1Info.put("AppMenuCategory", category);
                            eltxt1Info.put("AppMenuCode", id);
                            Microlog.Debug("ELTXT1_A AppMenuNm=" + eltxt1Info.getString("AppMenuNm"));
                            Microlog.Debug("ELTXT1_A AppMenuMstCode=" + eltxt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("ELTXT1_A AppMenuCategory=" + eltxt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("ELTXT1_A AppMenuCode=" + eltxt1Info.getString("AppMenuCode"));
                            eltxt1JsonArr.put(eltxt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("CLT1_A".equals(id)) {
                        try {
                            JSONObject clt1Info = new JSONObject();
                            clt1Info.put("AppMenuNm", name);
                            clt1Info.put("AppMenuMstCode", mstCode);
                            clt1Info.put("AppMenuCategory", category);
                            clt1Info.put("AppMenuCode", id);
                            Microlog.Debug("CLT1_A AppMenuNm=" + clt1Info.getString("AppMenuNm"));
                            Microlog.Debug("CLT1_A AppMenuMstCode=" + clt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("CLT1_A AppMenuCategory=" + clt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("CLT1_A AppMenuCode=" + clt1Info.getString("AppMenuCode"));
                            clt1JsonArr.put(clt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("CLT2_A".equals(id)) {
                        try {
                            JSONObject clt2Info = new JSONObject();
                            clt2Info.put("AppMenuNm", name);
                            clt2Info.put("AppMenuMstCode", mstCode);
                            clt2Info.put("AppMenuCategory", category);
                            clt2Info.put("AppMenuCode", id);
                            Microlog.Debug("CLT2_A AppMenuNm=" + clt2Info.getString("AppMenuNm"));
                            Microlog.Debug("CLT2_A AppMenuMstCode=" + clt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("CLT2_A AppMenuCategory=" + clt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("CLT2_A AppMenuCode=" + clt2Info.getString("AppMenuCode"));
                            clt2JsonArr.put(clt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("CLT3_A".equals(id)) {
                        try {
                            JSONObject clt3Info = new JSONObject();
                            clt3Info.put("AppMenuNm", name);
                            clt3Info.put("AppMenuMstCode", mstCode);
                            clt3Info.put("AppMenuCategory", category);
                            clt3Info.put("AppMenuCode", id);
                            Microlog.Debug("CLT3_A AppMenuNm=" + clt3Info.getString("AppMenuNm"));
                            Microlog.Debug("CLT3_A AppMenuMstCode=" + clt3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("CLT3_A AppMenuCategory=" + clt3Info.getString("AppMenuCategory"));
                            Microlog.Debug("CLT3_A AppMenuCode=" + clt3Info.getString("AppMenuCode"));
                            clt3JsonArr.put(clt3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SNSDSP_A".equals(id)) {
                        try {
                            JSONObject snsdspInfo = new JSONObject();
                            snsdspInfo.put("AppMenuNm", name);
                            snsdspInfo.put("AppMenuMstCode", mstCode);
                            snsdspInfo.put("AppMenuCategory", category);
                            snsdspInfo.put("AppMenuCode", id);
                            Microlog.Debug("SNSDSP_A AppMenuNm=" + snsdspInfo.getString("AppMenuNm"));
                            Microlog.Debug("SNSDSP_A AppMenuMstCode=" + snsdspInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SNSDSP_A AppMenuCategory=" + snsdspInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SNSDSP_A AppMenuCode=" + snsdspInfo.getString("AppMenuCode"));
                            snsdspJsonArr.put(snsdspInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("ARMDSP_A".equals(id)) {
                        try {
                            JSONObject armdspInfo = new JSONObject();
                            armdspInfo.put("AppMenuNm", name);
                            armdspInfo.put("AppMenuMstCode", mstCode);
                            armdspInfo.put("AppMenuCategory", category);
                            armdspInfo.put("AppMenuCode", id);
                            Microlog.Debug("ARMDSP_A AppMenuNm=" + armdspInfo.getString("AppMenuNm"));
                            Microlog.Debug("ARMDSP_A AppMenuMstCode=" + armdspInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("ARMDSP_A AppMenuCategory=" + armdspInfo.getString("AppMenuCategory"));
                            Microlog.Debug("ARMDSP_A AppMenuCode=" + armdspInfo.getString("AppMenuCode"));
                            armdspJsonArr.put(armdspInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SIFDSP_A".equals(id)) {
                        try {
                            JSONObject sifdspInfo = new JSONObject();
                            sifdspInfo.put("AppMenuNm", name);
                            sifdspInfo.put("AppMenuMstCode", mstCode);
                            sifdspInfo.put("AppMenuCategory", category);
                            sifdspInfo.put("AppMenuCode", id);
                            Microlog.Debug("SIFDSP_A AppMenuNm=" + sifdspInfo.getString("AppMenuNm"));
                            Microlog.Debug("SIFDSP_A AppMenuMstCode=" + sifdspInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SIFDSP_A AppMenuCategory=" + sifdspInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SIFDSP_A AppMenuCode=" + sifdspInfo.getString("AppMenuCode"));
                            sifdspJsonArr.put(sifdspInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCTT2_A".equals(id)) {
                        try {
                            JSONObject rctt2Info = new JSONObject();
                            rctt2Info.put("AppMenuNm", name);
                            rctt2Info.put("AppMenuMstCode", mstCode);
                            rctt2Info.put("AppMenuCategory", category);
                            rctt2Info.put("AppMenuCode", id);
                            Microlog.Debug("RCTT2_A AppMenuNm=" + rctt2Info.getString("AppMenuNm"));
                            Microlog.Debug("RCTT2_A AppMenuMstCode=" + rctt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("RCTT2_A AppMenuCategory=" + rctt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("RCTT2_A AppMenuCode=" + rctt2Info.getString("AppMenuCode"));
                            rctt2JsonArr.put(rctt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PCCNT_A".equals(id)) {
                        try {
                            JSONObject pccntInfo = new JSONObject();
                            pccntInfo.put("AppMenuNm", name);
                            pccntInfo.put("AppMenuMstCode", mstCode);
                            pccntInfo.put("AppMenuCategory", category);
                            pccntInfo.put("AppMenuCode", id);
                            Microlog.Debug("PCCNT_A AppMenuNm=" + pccntInfo.getString("AppMenuNm"));
                            Microlog.Debug("PCCNT_A AppMenuMstCode=" + pccntInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PCCNT_A AppMenuCategory=" + pccntInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PCCNT_A AppMenuCode=" + pccntInfo.getString("AppMenuCode"));
                            pccntJsonArr.put(pccntInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PTDISP_A".equals(id)) {
                        try {
                            JSONObject ptdispInfo = new JSONObject();
                            ptdispInfo.put("AppMenuNm", name);
                            ptdispInfo.put("AppMenuMstCode", mstCode);
                            ptdispInfo.put("AppMenuCategory", category);
                            ptdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("PTDISP_A AppMenuNm=" + ptdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("PTDISP_A AppMenuMstCode=" + ptdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PTDISP_A AppMenuCategory=" + ptdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PTDISP_A AppMenuCode=" + ptdispInfo.getString("AppMenuCode"));
                            ptdispJsonArr.put(ptdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("DURLLIST".equals(id)) {
                        try {
                            Microlog.Debug("qxa DURLLIST AppMenuNm=" + name);
                            // The raw list is saved first. Each URL below is then stored
                            // separately under its own key.
                            getUserDataMgr().saveDurlList(name);

                            JSONObject durlObject = new JSONObject(name);
                            // getString throws when a key is absent. Because all the keys are read
                            // inside one try, a missing key skips that key and every key read
                            // after it. For example, if "cultureUrl" is missing, gateUrl and
                            // academyUrl are still stored, but nothing from cultureUrl onward is.
                            String gateUrl = durlObject.getString("gateUrl");
                            if (!TextUtils.isEmpty(gateUrl)) {
                                Microlog.Debug("qxa DURLLIST[01] gateUrl = " + durlObject.getString("gateUrl"));
                                getUserDataMgrStatic().saveUserValue("gateUrl", durlObject.getString("gateUrl"));

                                // gateUrl is the only URL also placed in the static ServerConfig,
                                // so it takes effect in this process without rereading the stored
                                // value.
                                ServerConfig.gateUrl = durlObject.getString("gateUrl");
                            }

                            String academyUrl = durlObject.getString("academyUrl");
                            if (!TextUtils.isEmpty(academyUrl)) {
                                Microlog.Debug("qxa DURLLIST[02] academyUrl = " + durlObject.getString("academyUrl"));
                                getUserDataMgrStatic().saveUserValue("academyUrl", durlObject.getString("academyUrl"));
                            }

                            String cultureUrl = durlObject.getString("cultureUrl");
                            if (!TextUtils.isEmpty(cultureUrl)) {
                                Microlog.Debug("qxa DURLLIST[03] cultureUrl = " + durlObject.getString("cultureUrl"));
                                getUserDataMgrStatic().saveUserValue("cultureUrl", durlObject.getString("cultureUrl"));
                            }

                            String galleryUrl = durlObject.getString("galleryUrl");
                            if (!TextUtils.isEmpty(galleryUrl)) {
                                Microlog.Debug("qxa DURLLIST[04] galleryUrl = " + durlObject.getString("galleryUrl"));
                                getUserDataMgrStatic().saveUserValue("galleryUrl", durlObject.getString("galleryUrl"));
                            }

                            String artCollectionUrl = durlObject.getString("artCollectionUrl");
                            if (!TextUtils.isEmpty(artCollectionUrl)) {
                                Microlog.Debug("qxa DURLLIST[05] artCollectionUrl = " + durlObject.getString("artCollectionUrl"));
                                getUserDataMgrStatic().saveUserValue("artCollectionUrl", durlObject.getString("artCollectionUrl"));
                            }

                            String vipClubBenefitUrl = durlObject.getString("vipClubBenefitUrl");
                            if (!TextUtils.isEmpty(vipClubBenefitUrl)) {
                                Microlog.Debug("qxa DURLLIST[06] vipClubBenefitUrl = " + durlObject.getString("vipClubBenefitUrl"));
                                getUserDataMgrStatic().saveUserValue("vipClubBenefitUrl", durlObject.getString("vipClubBenefitUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("pointCardInfoUrl"))) {
                                Microlog.Debug("qxa DURLLIST[07] pointCardInfoUrl = " + durlObject.getString("pointCardInfoUrl"));
                                getUserDataMgrStatic().saveUserValue("pointCardInfoUrl", durlObject.getString("pointCardInfoUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("complaintInfoUrl"))) {
                                Microlog.Debug("qxa DURLLIST[08] complaintInfoUrl = " + durlObject.getString("complaintInfoUrl"));
                                getUserDataMgrStatic().saveUserValue("complaintInfoUrl", durlObject.getString("complaintInfoUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("opinionInfoUrl"))) {
                                Microlog.Debug("qxa DURLLIST[09] opinionInfoUrl = " + durlObject.getString("opinionInfoUrl"));
                                getUserDataMgrStatic().saveUserValue("opinionInfoUrl", durlObject.getString("opinionInfoUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("promiseFormUrl"))) {
                                Microlog.Debug("qxa DURLLIST[10] promiseFormUrl = " + durlObject.getString("promiseFormUrl"));
                                getUserDataMgrStatic().saveUserValue("promiseFormUrl", durlObject.getString("promiseFormUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("noticeUrl"))) {
                                Microlog.Debug("qxa DURLLIST[11] noticeUrl = " + durlObject.getString("noticeUrl"));
                                getUserDataMgrStatic().saveUserValue("noticeUrl", durlObject.getString("noticeUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("myCultureTicketUrl"))) {
                                Microlog.Debug("qxa DURLLIST[12] myCultureTicketUrl = " + durlObject.getString("myCultureTicketUrl"));
                                getUserDataMgrStatic().saveUserValue("myCultureTicketUrl", durlObject.getString("myCultureTicketUrl"));
                            }

                            if (!TextUtils.isEmpty(durlObject.getString("detpApiUrl"))) {
                                Microlog.Debug("qxa DURLLIST[13] detpApiUrl = " + durlObject.getString("detpApiUrl"));
                                getUserDataMgrStatic().saveUserValue("detpApiUrl", durlObject.getString("detpApiUrl"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SBOT_A".equals(id)) {
                        try {
                            JSONObject sbotInfo = new JSONObject();
                            sbotInfo.put("AppMenuNm", name);
                            sbotInfo.put("AppMenuMstCode", mstCode);
                            sbotInfo.put("AppMenuCategory", category);
                            sbotInfo.put("AppMenuCode", id);
                            Microlog.Debug("SBOT_A AppMenuNm=" + sbotInfo.getString("AppMenuNm"));
                            Microlog.Debug("SBOT_A AppMenuMstCode=" + sbotInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SBOT_A AppMenuCategory=" + sbotInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SBOT_A AppMenuCode=" + sbotInfo.getString("AppMenuCode"));
                            sbotJsonArr.put(sbotInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("MNBTN_A".equals(id)) {
                        try {
                            JSONObject mnbtnInfo = new JSONObject();
                            mnbtnInfo.put("AppMenuNm", name);
                            mnbtnInfo.put("AppMenuMstCode", mstCode);
                            mnbtnInfo.put("AppMenuCategory", category);
                            mnbtnInfo.put("AppMenuCode", id);
                            Microlog.Debug("MNBTN_A AppMenuNm=" + mnbtnInfo.getString("AppMenuNm"));
                            Microlog.Debug("MNBTN_A AppMenuMstCode=" + mnbtnInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("MNBTN_A AppMenuCategory=" + mnbtnInfo.getString("AppMenuCategory"));
                            Microlog.Debug("MNBTN_A AppMenuCode=" + mnbtnInfo.getString("AppMenuCode"));
                            mnbtnJsonArr.put(mnbtnInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SHOP_A".equals(id)) {
                        try {
                            JSONObject shopInfo = new JSONObject();
                            shopInfo.put("AppMenuNm", name);
                            shopInfo.put("AppMenuMstCode", mstCode);
                            shopInfo.put("AppMenuCategory", category);
                            shopInfo.put("AppMenuCode", id);
                            Microlog.Debug("SHOP_A AppMenuNm=" + shopInfo.getString("AppMenuNm"));
                            Microlog.Debug("SHOP_A AppMenuMstCode=" + shopInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SHOP_A AppMenuCategory=" + shopInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SHOP_A AppMenuCode=" + shopInfo.getString("AppMenuCode"));
                            shopJsonArr.put(shopInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PMCNT_A".equals(id)) {
                        try {
                            JSONObject pmcntInfo = new JSONObject();
                            pmcntInfo.put("AppMenuNm", name);
                            pmcntInfo.put("AppMenuMstCode", mstCode);
                            pmcntInfo.put("AppMenuCategory", category);
                            pmcntInfo.put("AppMenuCode", id);
                            Microlog.Debug("PMCNT_A AppMenuNm=" + pmcntInfo.getString("AppMenuNm"));
                            Microlog.Debug("PMCNT_A AppMenuMstCode=" + pmcntInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PMCNT_A AppMenuCategory=" + pmcntInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PMCNT_A AppMenuCode=" + pmcntInfo.getString("AppMenuCode"));
                            pmcntJsonArr.put(pmcntInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("VLINFO_A".equals(id)) {
                        try {
                            JSONObject vlinfoInfo = new JSONObject();
                            vlinfoInfo.put("AppMenuNm", name);
                            vlinfoInfo.put("AppMenuMstCode", mstCode);
                            vlinfoInfo.put("AppMenuCategory", category);
                            vlinfoInfo.put("AppMenuCode", id);
                            Microlog.Debug("VLINFO_A AppMenuNm=" + vlinfoInfo.getString("AppMenuNm"));
                            Microlog.Debug("VLINFO_A AppMenuMstCode=" + vlinfoInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("VLINFO_A AppMenuCategory=" + vlinfoInfo.getString("AppMenuCategory"));
                            Microlog.Debug("VLINFO_A AppMenuCode=" + vlinfoInfo.getString("AppMenuCode"));
                            vlinfoJsonArr.put(vlinfoInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("RCDISP_A".equals(id)) {
                        try {
                            JSONObject rcdispInfo = new JSONObject();
                            rcdispInfo.put("AppMenuNm", name);
                            rcdispInfo.put("AppMenuMstCode", mstCode);
                            rcdispInfo.put("AppMenuCategory", category);
                            rcdispInfo.put("AppMenuCode", id);
                            Microlog.Debug("RCDISP_A AppMenuNm=" + rcdispInfo.getString("AppMenuNm"));
                            Microlog.Debug("RCDISP_A AppMenuMstCode=" + rcdispInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("RCDISP_A AppMenuCategory=" + rcdispInfo.getString("AppMenuCategory"));
                            Microlog.Debug("RCDISP_A AppMenuCode=" + rcdispInfo.getString("AppMenuCode"));
                            rcdispJsonArr.put(rcdispInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("OPREST_A".equals(id)) {
                        try {
                            JSONObject oprestInfo = new JSONObject();
                            oprestInfo.put("AppMenuNm", name);
                            oprestInfo.put("AppMenuMstCode", mstCode);
                            oprestInfo.put("AppMenuCategory", category);
                            oprestInfo.put("AppMenuCode", id);
                            Microlog.Debug("OPREST_A AppMenuNm=" + oprestInfo.getString("AppMenuNm"));
                            Microlog.Debug("OPREST_A AppMenuMstCode=" + oprestInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("OPREST_A AppMenuCategory=" + oprestInfo.getString("AppMenuCategory"));
                            Microlog.Debug("OPREST_A AppMenuCode=" + oprestInfo.getString("AppMenuCode"));
                            oprestJsonArr.put(oprestInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("REPOP1_A".equals(id)) {
                        try {
                            JSONObject repop1Info = new JSONObject();
                            repop1Info.put("AppMenuNm", name);
                            repop1Info.put("AppMenuMstCode", mstCode);
                            repop1Info.put("AppMenuCategory", category);
                            repop1Info.put("AppMenuCode", id);
                            Microlog.Debug("REPOP1_A AppMenuNm=" + repop1Info.getString("AppMenuNm"));
                            Microlog.Debug("REPOP1_A AppMenuMstCode=" + repop1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("REPOP1_A AppMenuCategory=" + repop1Info.getString("AppMenuCategory"));
                            Microlog.Debug("REPOP1_A AppMenuCode=" + repop1Info.getString("AppMenuCode"));
                            repop1JsonArr.put(repop1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("REPOP2_A".equals(id)) {
                        try {
                            JSONObject repop2Info = new JSONObject();
                            repop2Info.put("AppMenuNm", name);
                            repop2Info.put("AppMenuMstCode", mstCode);
                            repop2Info.put("AppMenuCategory", category);
                            repop2Info.put("AppMenuCode", id);
                            Microlog.Debug("REPOP2_A AppMenuNm=" + repop2Info.getString("AppMenuNm"));
                            Microlog.Debug("REPOP2_A AppMenuMstCode=" + repop2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("REPOP2_A AppMenuCategory=" + repop2Info.getString("AppMenuCategory"));
                            Microlog.Debug("REPOP2_A AppMenuCode=" + repop2Info.getString("AppMenuCode"));
                            repop2JsonArr.put(repop2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("REPOP3_A".equals(id)) {
                        try {
                            JSONObject repop3Info = new JSONObject();
                            repop3Info.put("AppMenuNm", name);
                            repop3Info.put("AppMenuMstCode", mstCode);
                            repop3Info.put("AppMenuCategory", category);
                            repop3Info.put("AppMenuCode", id);
                            Microlog.Debug("REPOP3_A AppMenuNm=" + repop3Info.getString("AppMenuNm"));
                            Microlog.Debug("REPOP3_A AppMenuMstCode=" + repop3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("REPOP3_A AppMenuCategory=" + repop3Info.getString("AppMenuCategory"));
                            Microlog.Debug("REPOP3_A AppMenuCode=" + repop3Info.getString("AppMenuCode"));
                            repop3JsonArr.put(repop3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PUTXT1_A".equals(id)) {
                        try {
                            JSONObject putxt1Info = new JSONObject();
                            putxt1Info.put("AppMenuNm", name);
                            putxt1Info.put("AppMenuMstCode", mstCode);
                            putxt1Info.put("AppMenuCategory", category);
                            putxt1Info.put("AppMenuCode", id);
                            Microlog.Debug("PUTXT1_A AppMenuNm=" + putxt1Info.getString("AppMenuNm"));
                            Microlog.Debug("PUTXT1_A AppMenuMstCode=" + putxt1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("PUTXT1_A AppMenuCategory=" + putxt1Info.getString("AppMenuCategory"));
                            Microlog.Debug("PUTXT1_A AppMenuCode=" + putxt1Info.getString("AppMenuCode"));
                            putxt1JsonArr.put(putxt1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PUTXT2_A".equals(id)) {
                        try {
                            JSONObject putxt2Info = new JSONObject();
                            putxt2Info.put("AppMenuNm", name);
                            putxt2Info.put("AppMenuMstCode", mstCode);
                            putxt2Info.put("AppMenuCategory", category);
                            putxt2Info.put("AppMenuCode", id);
                            Microlog.Debug("PUTXT2_A AppMenuNm=" + putxt2Info.getString("AppMenuNm"));
                            Microlog.Debug("PUTXT2_A AppMenuMstCode=" + putxt2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("PUTXT2_A AppMenuCategory=" + putxt2Info.getString("AppMenuCategory"));
                            Microlog.Debug("PUTXT2_A AppMenuCode=" + putxt2Info.getString("AppMenuCode"));
                            putxt2JsonArr.put(putxt2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("SHIN_A".equals(id)) {
                        try {
                            JSONObject shinInfo = new JSONObject();
                            shinInfo.put("AppMenuNm", name);
                            shinInfo.put("AppMenuMstCode", mstCode);
                            shinInfo.put("AppMenuCategory", category);
                            shinInfo.put("AppMenuCode", id);
                            Microlog.Debug("SHIN_A AppMenuNm=" + shinInfo.getString("AppMenuNm"));
                            Microlog.Debug("SHIN_A AppMenuMstCode=" + shinInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("SHIN_A AppMenuCategory=" + shinInfo.getString("AppMenuCategory"));
                            Microlog.Debug("SHIN_A AppMenuCode=" + shinInfo.getString("AppMenuCode"));
                            shinJsonArr.put(shinInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("PCUIMG_A".equals(id)) {
                        try {
                            JSONObject pcuimgInfo = new JSONObject();
                            pcuimgInfo.put("AppMenuNm", name);
                            pcuimgInfo.put("AppMenuMstCode", mstCode);
                            pcuimgInfo.put("AppMenuCategory", category);
                            pcuimgInfo.put("AppMenuCode", id);
                            Microlog.Debug("PCUIMG_A AppMenuNm=" + pcuimgInfo.getString("AppMenuNm"));
                            Microlog.Debug("PCUIMG_A AppMenuMstCode=" + pcuimgInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("PCUIMG_A AppMenuCategory=" + pcuimgInfo.getString("AppMenuCategory"));
                            Microlog.Debug("PCUIMG_A AppMenuCode=" + pcuimgInfo.getString("AppMenuCode"));
                            pcuimgJsonArr.put(pcuimgInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("CTINFO_A".equals(id)) {
                        try {
                            JSONObject ctinfoInfo = new JSONObject();
                            ctinfoInfo.put("AppMenuNm", name);
                            ctinfoInfo.put("AppMenuMstCode", mstCode);
                            ctinfoInfo.put("AppMenuCategory", category);
                            ctinfoInfo.put("AppMenuCode", id);
                            Microlog.Debug("CTINFO_A AppMenuNm=" + ctinfoInfo.getString("AppMenuNm"));
                            Microlog.Debug("CTINFO_A AppMenuMstCode=" + ctinfoInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("CTINFO_A AppMenuCategory=" + ctinfoInfo.getString("AppMenuCategory"));
                            Microlog.Debug("CTINFO_A AppMenuCode=" + ctinfoInfo.getString("AppMenuCode"));
                            ctinfoJsonArr.put(ctinfoInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("MLIST_A".equals(id)) {
                        try {
                            JSONObject mlistInfo = new JSONObject();
                            mlistInfo.put("AppMenuNm", name);
                            mlistInfo.put("AppMenuMstCode", mstCode);
                            mlistInfo.put("AppMenuCategory", category);
                            mlistInfo.put("AppMenuCode", id);
                            Microlog.Debug("MLIST_A AppMenuNm=" + mlistInfo.getString("AppMenuNm"));
                            Microlog.Debug("MLIST_A AppMenuMstCode=" + mlistInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("MLIST_A AppMenuCategory=" + mlistInfo.getString("AppMenuCategory"));
                            Microlog.Debug("MLIST_A AppMenuCode=" + mlistInfo.getString("AppMenuCode"));
                            mlistJsonArr.put(mlistInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("FLW1_A".equals(id)) {
                        try {
                            JSONObject flw1Info = new JSONObject();
                            flw1Info.put("AppMenuNm", name);
                            flw1Info.put("AppMenuMstCode", mstCode);
                            flw1Info.put("AppMenuCategory", category);
                            flw1Info.put("AppMenuCode", id);
                            Microlog.Debug("FLW1_A AppMenuNm=" + flw1Info.getString("AppMenuNm"));
                            Microlog.Debug("FLW1_A AppMenuMstCode=" + flw1Info.getString("AppMenuMstCode"));
                            Microlog.Debug("FLW1_A AppMenuCategory=" + flw1Info.getString("AppMenuCategory"));
                            Microlog.Debug("FLW1_A AppMenuCode=" + flw1Info.getString("AppMenuCode"));
                            flw1JsonArr.put(flw1Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("FLW2_A".equals(id)) {
                        try {
                            JSONObject flw2Info = new JSONObject();
                            flw2Info.put("AppMenuNm", name);
                            flw2Info.put("AppMenuMstCode", mstCode);
                            flw2Info.put("AppMenuCategory", category);
                            flw2Info.put("AppMenuCode", id);
                            Microlog.Debug("FLW2_A AppMenuNm=" + flw2Info.getString("AppMenuNm"));
                            Microlog.Debug("FLW2_A AppMenuMstCode=" + flw2Info.getString("AppMenuMstCode"));
                            Microlog.Debug("FLW2_A AppMenuCategory=" + flw2Info.getString("AppMenuCategory"));
                            Microlog.Debug("FLW2_A AppMenuCode=" + flw2Info.getString("AppMenuCode"));
                            flw2JsonArr.put(flw2Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("FLW3_A".equals(id)) {
                        try {
                            JSONObject flw3Info = new JSONObject();
                            flw3Info.put("AppMenuNm", name);
                            flw3Info.put("AppMenuMstCode", mstCode);
                            flw3Info.put("AppMenuCategory", category);
                            flw3Info.put("AppMenuCode", id);
                            Microlog.Debug("FLW3_A AppMenuNm=" + flw3Info.getString("AppMenuNm"));
                            Microlog.Debug("FLW3_A AppMenuMstCode=" + flw3Info.getString("AppMenuMstCode"));
                            Microlog.Debug("FLW3_A AppMenuCategory=" + flw3Info.getString("AppMenuCategory"));
                            Microlog.Debug("FLW3_A AppMenuCode=" + flw3Info.getString("AppMenuCode"));
                            flw3JsonArr.put(flw3Info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("BOOKSP_A".equals(id)) {
                        try {
                            JSONObject booksInfo = new JSONObject();
                            booksInfo.put("AppMenuNm", name);
                            booksInfo.put("AppMenuMstCode", mstCode);
                            booksInfo.put("AppMenuCategory", category);
                            booksInfo.put("AppMenuCode", id);
                            booksInfo.put("Ref2", Ref2);
                            Microlog.Debug("BOOKSP_A AppMenuNm=" + booksInfo.getString("AppMenuNm"));
                            Microlog.Debug("BOOKSP_A AppMenuMstCode=" + booksInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("BOOKSP_A AppMenuCategory=" + booksInfo.getString("AppMenuCategory"));
                            Microlog.Debug("BOOKSP_A AppMenuCode=" + booksInfo.getString("AppMenuCode"));
                            Microlog.Debug("BOOKSP_A Ref2=" + Ref2);
                            booksJsonArr.put(booksInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("GENIE_A".equals(id)) {
                        try {
                            JSONObject genieInfo = new JSONObject();
                            genieInfo.put("AppMenuNm", name);
                            // The ifs are not exclusive. One row can land in a category group (AM,
                            // AB, ...) and also in an id-based group when both its category and
                            // its id match.
                            genieInfo.put("AppMenuMstCode", mstCode);
                            genieInfo.put("AppMenuCategory", category);
                            genieInfo.put("AppMenuCode", id);
                            genieInfo.put("Ref2", Ref2);
                            Microlog.Debug("GENIE_A AppMenuNm=" + genieInfo.getString("AppMenuNm"));
                            Microlog.Debug("GENIE_A AppMenuMstCode=" + genieInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("GENIE_A AppMenuCategory=" + genieInfo.getString("AppMenuCategory"));
                            Microlog.Debug("GENIE_A AppMenuCode=" + genieInfo.getString("AppMenuCode"));
                            Microlog.Debug("GENIE_A Ref2=" + Ref2);
                            genieJsonArr.put(genieInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("GENPOP_A".equals(id)) {
                        try {
                            JSONObject genpopInfo = new JSONObject();
                            genpopInfo.put("AppMenuNm", name);
                            genpopInfo.put("AppMenuMstCode", mstCode);
                            genpopInfo.put("AppMenuCategory", category);
                            genpopInfo.put("AppMenuCode", id);
                            genpopInfo.put("Ref2", Ref2);
                            Microlog.Debug("GENPOP_A AppMenuNm=" + genpopInfo.getString("AppMenuNm"));
                            Microlog.Debug("GENPOP_A AppMenuMstCode=" + genpopInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("GENPOP_A AppMenuCategory=" + genpopInfo.getString("AppMenuCategory"));
                            Microlog.Debug("GENPOP_A AppMenuCode=" + genpopInfo.getString("AppMenuCode"));
                            Microlog.Debug("GENPOP_A Ref2=" + Ref2);
                            genpopJsonArr.put(genpopInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("STPOP_A".equals(id)) {
                        try {
                            JSONObject stpopInfo = new JSONObject();
                            stpopInfo.put("AppMenuNm", name);
                            stpopInfo.put("AppMenuMstCode", mstCode);
                            stpopInfo.put("AppMenuCategory", category);
                            stpopInfo.put("AppMenuCode", id);
                            stpopInfo.put("Ref2", Ref2);
                            Microlog.Debug("STPOP_A AppMenuNm=" + stpopInfo.getString("AppMenuNm"));
                            Microlog.Debug("STPOP_A AppMenuMstCode=" + stpopInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("STPOP_A AppMenuCategory=" + stpopInfo.getString("AppMenuCategory"));
                            Microlog.Debug("STPOP_A AppMenuCode=" + stpopInfo.getString("AppMenuCode"));
                            Microlog.Debug("STPOP_A Ref2=" + Ref2);
                            stpopJsonArr.put(stpopInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if ("NT_A".equals(id)) {
                        try {
                            JSONObject ntInfo = new JSONObject();
                            ntInfo.put("AppMenuNm", name);
                            ntInfo.put("AppMenuMstCode", mstCode);
                            ntInfo.put("AppMenuCategory", category);
                            // Each of the five columns is indexed by the same i, so all of them
                            // must have at least as many entries as AppMenuCode. The columns are
                            // also trimmed, so a null entry in any of them throws before any value
                            // is stored.
                            ntInfo.put("AppMenuCode", id);
                            // NT_A entries carry Ref2 too. BOOKSP_A, GENIE_A, GENPOP_A, STPOP_A
                            // and NT_A are the only groups whose objects include it.
                            ntInfo.put("Ref2", Ref2);
                            Microlog.Debug("NT_A AppMenuNm=" + ntInfo.getString("AppMenuNm"));
                            Microlog.Debug("NT_A AppMenuMstCode=" + ntInfo.getString("AppMenuMstCode"));
                            Microlog.Debug("NT_A AppMenuCategory=" + ntInfo.getString("AppMenuCategory"));
                            Microlog.Debug("NT_A AppMenuCode=" + ntInfo.getString("AppMenuCode"));
                            Microlog.Debug("NT_A Ref2=" + Ref2);
                            ntJsonArr.put(ntInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Each group is always written, with an empty string when no row matched. This
                // replaces whatever an earlier run stored, instead of keeping an old list.
                if (amJsonArr.length() > 0) {
                    getUserDataMgr().saveAmMenus(amJsonArr.toString());
                } else {
                    getUserDataMgr().saveAmMenus("");
                }
                if (abJsonArr.length() > 0) {
                    getUserDataMgr().saveAbMenus(abJsonArr.toString());
                } else {
                    getUserDataMgr().saveAbMenus("");
                }

                if (stJsonArr.length() > 0) {
                    Microlog.Debug("STJSONArray[ " + stJsonArr.toString() + " ]");
                    getUserDataMgr().saveStMenus(stJsonArr.toString());
                } else {
                    getUserDataMgr().saveStMenus("");
                }
                if (fiJsonArr.length() > 0) {
                    getUserDataMgr().saveFiMenus(fiJsonArr.toString());
                } else {
                    getUserDataMgr().saveFiMenus("");
                }
                if (pwJsonArr.length() > 0) {
                    getUserDataMgr().savePwMenus(pwJsonArr.toString());
                } else {
                    getUserDataMgr().savePwMenus("");
                }
                if (bcJsonArr.length() > 0) {
                    getUserDataMgr().saveBcMenus(bcJsonArr.toString());
                } else {
                    getUserDataMgr().saveBcMenus("");
                }
                if (aniJsonArr.length() > 0) {
                    getUserDataMgr().saveAniMenus(aniJsonArr.toString());
                } else {
                    getUserDataMgr().saveAniMenus("");
                }
                if (parkingJsonArr.length() > 0) {
                    getUserDataMgr().saveParkingMenus(parkingJsonArr.toString());
                } else {
                    getUserDataMgr().saveParkingMenus("");
                }
                if (rctasJsonArr.length() > 0) {
                    getUserDataMgr().saveRctasMenus(rctasJsonArr.toString());
                } else {
                    getUserDataMgr().saveRctasMenus("");
                }
                if (rctdJsonArr.length() > 0) {
                    getUserDataMgr().saveRctdMenus(rctdJsonArr.toString());
                } else {
                    getUserDataMgr().saveRctdMenus("");
                }
                if (qrdispJsonArr.length() > 0) {
                    getUserDataMgr().saveQrdispMenus(qrdispJsonArr.toString());
                } else {
                    getUserDataMgr().saveQrdispMenus("");
                }
                if (mapt1JsonArr.length() > 0) {
                    getUserDataMgr().saveMapt1Menus(mapt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveMapt1Menus("");
                }
                if (mapt2JsonArr.length() > 0) {
                    getUserDataMgr().saveMapt2Menus(mapt2JsonArr.toString());
                } else {
                    getUserDataMgr().saveMapt2Menus("");
                }
                if (pushT1JsonArr.length() > 0) {
                    getUserDataMgr().savePushT1Menus(pushT1JsonArr.toString());
                } else {
                    getUserDataMgr().savePushT1Menus("");
                }
                if (pvdispJsonArr.length() > 0) {
                    getUserDataMgr().savePvdispMenus(pvdispJsonArr.toString());
                } else {
                    getUserDataMgr().savePvdispMenus("");
                }
                if (pbiimgJsonArr.length() > 0) {
                    getUserDataMgr().savePbiimgMenus(pbiimgJsonArr.toString());
                } else {
                    getUserDataMgr().savePbiimgMenus("");
                }
                if (rctt1JsonArr.length() > 0) {
                    getUserDataMgr().saveRctt1Menus(rctt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveRctt1Menus("");
                }
                if (rctbtnJsonArr.length() > 0) {
                    getUserDataMgr().saveRctbtnMenus(rctbtnJsonArr.toString());
                } else {
                    getUserDataMgr().saveRctbtnMenus("");
                }
                if (rtext1JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext1Menus(rtext1JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext1Menus("");
                }
                if (rtext2JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext2Menus(rtext2JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext2Menus("");
                }
                if (rtext3JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext3Menus(rtext3JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext3Menus("");
                }
                if (rtext4JsonArr.length() > 0) {
                    getUserDataMgr().saveRtext4Menus(rtext4JsonArr.toString());
                } else {
                    getUserDataMgr().saveRtext4Menus("");
                }
                if (eltxt1JsonArr.length() > 0) {
                    getUserDataMgr().saveEltxt1Menus(eltxt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveEltxt1Menus("");
                }
                if (clt1JsonArr.length() > 0) {
                    getUserDataMgr().saveClt1Menus(clt1JsonArr.toString());
                } else {
                    getUserDataMgr().saveClt1Menus("");
                }
                if (clt2JsonArr.length() > 0) {
                    getUserDataMgr().saveClt2Menus(clt2JsonArr.toString());
                } else {
                    getUserDataMgr().saveClt2Menus("");
                }
                if (clt3JsonArr.length() > 0) {
                    getUserDataMgr().saveClt3Menus(clt3JsonArr.toString());
                } else {
                    getUserDataMgr().saveClt3Menus("");
                }
                if (snsdspJsonArr.length() > 0) {
                    getUserDataMgr().saveSnsdspMenus(snsdspJsonArr.toString());
                } else {
                    getUserDataMgr().saveSnsdspMenus("");
                }
                if (sbotJsonArr.length() > 0) {
                    getUserDataMgr().saveSbotMenus(sbotJsonArr.toString());
                } else {
                    getUserDataMgr().saveSbotMenus("");
                }
                if (mnbtnJsonArr.length() > 0) {
                    getUserDataMgr().saveMnbtnMenus(mnbtnJsonArr.toString());
                } else {
                    getUserDataMgr().saveMnbtnMenus("");
                }
                if (shopJsonArr.length() > 0) {
                    getUserDataMgr().saveShopMenus(shopJsonArr.toString());
                } else {
                    getUserDataMgr().saveShopMenus("");
                }
                if (pmcntJsonArr.length() > 0) {
                    getUserDataMgr().savePmcntMenus(pmcntJsonArr.toString());
                } else {
                    getUserDataMgr().savePmcntMenus("");
                }
                if (armdspJsonArr.length() > 0) {
                    getUserDataMgr().saveArmdspMenus(armdspJsonArr.toString());
                } else {
                    getUserDataMgr().saveArmdspMenus("");
                }
                if (sifdspJsonArr.length() > 0) {
                    getUserDataMgr().saveSifdspMenus(sifdspJsonArr.toString());
                } else {
                    getUserDataMgr().saveSifdspMenus("");
                }
                if (rctt2JsonArr.length() > 0) {
                    getUserDataMgr().saveRctt2Menus(rctt2JsonArr.toString());
                } else {
                    getUserDataMgr().saveRctt2Menus("");
                }
                if (pccntJsonArr.length() > 0) {
                    getUserDataMgr().savePccntMenus(pccntJsonArr.toString());
                } else {
                    getUserDataMgr().savePccntMenus("");
                }
                if (vlinfoJsonArr.length() > 0) {
                    getUserDataMgr().saveVlinfoMenus(vlinfoJsonArr.toString());
                } else {
                    getUserDataMgr().saveVlinfoMenus("");
                }
                if (ptdispJsonArr.length() > 0) {
                    getUserDataMgr().savePtdispMenus(ptdispJsonArr.toString());
                } else {
                    getUserDataMgr().savePtdispMenus("");
                }
                if (rcdispJsonArr.length() > 0) {
                    getUserDataMgr().saveRcdispMenus(rcdispJsonArr.toString());
                } else {
                    getUserDataMgr().saveRcdispMenus("");
                }
                if (oprestJsonArr.length() > 0) {
                    getUserDataMgr().saveOprestMenus(oprestJsonArr.toString());
                } else {
                    getUserDataMgr().saveOprestMenus("");
                }
                if (repop1JsonArr.length() > 0) {
                    getUserDataMgr().saveRepop1Menus(repop1JsonArr.toString());
                } else {
                    getUserDataMgr().saveRepop1Menus("");
                }
                if (repop2JsonArr.length() > 0) {
                    getUserDataMgr().saveRepop2Menus(repop2JsonArr.toString());
                } else {
                    getUserDataMgr().saveRepop2Menus("");
                }
                if (repop3JsonArr.length() > 0) {
                    getUserDataMgr().saveRepop3Menus(repop3JsonArr.toString());
                } else {
                    getUserDataMgr().saveRepop3Menus("");
                }
                if (putxt1JsonArr.length() > 0) {
                    getUserDataMgr().savePutxt1Menus(putxt1JsonArr.toString());
                } else {
                    getUserDataMgr().savePutxt1Menus("");
                }
                if (putxt2JsonArr.length() > 0) {
                    getUserDataMgr().savePutxt2Menus(putxt2JsonArr.toString());
                } else {
                    getUserDataMgr().savePutxt2Menus("");
                }
                if (shinJsonArr.length() > 0) {
                    getUserDataMgr().saveShinMenus(shinJsonArr.toString());
                } else {
                    getUserDataMgr().saveShinMenus("");
                }
                if (pcuimgJsonArr.length() > 0) {
                    getUserDataMgr().savePcuimgMenus(pcuimgJsonArr.toString());
                } else {
                    getUserDataMgr().savePcuimgMenus("");
                }
                if (ctinfoJsonArr.length() > 0) {
                    getUserDataMgr().saveCtinfoMenus(ctinfoJsonArr.toString());
                } else {
                    getUserDataMgr().saveCtinfoMenus("");
                }
                if (mlistJsonArr.length() > 0) {
                    getUserDataMgr().saveMlistMenus(mlistJsonArr.toString());
                } else {
                    getUserDataMgr().saveMlistMenus("");
                }
                if (flw1JsonArr.length() > 0) {
                    getUserDataMgr().saveFlw1Menus(flw1JsonArr.toString());
                } else {
                    getUserDataMgr().saveFlw1Menus("");
                }
                if (flw2JsonArr.length() > 0) {
                    getUserDataMgr().saveFlw2Menus(flw2JsonArr.toString());
                } else {
                    getUserDataMgr().saveFlw2Menus("");
                }
                if (flw3JsonArr.length() > 0) {
                    getUserDataMgr().saveFlw3Menus(flw3JsonArr.toString());
                } else {
                    getUserDataMgr().saveFlw3Menus("");
                }
                if (booksJsonArr.length() > 0) {
                    getUserDataMgr().saveBooksMenus(booksJsonArr.toString());
                } else {
                    getUserDataMgr().saveBooksMenus("");
                }
                if (genieJsonArr.length() > 0) {
                    getUserDataMgr().saveGenieMenus(genieJsonArr.toString());
                } else {
                    getUserDataMgr().saveGenieMenus("");
                }
                if (genpopJsonArr.length() > 0) {
                    getUserDataMgr().saveGenpopMenus(genpopJsonArr.toString());
                } else {
                    getUserDataMgr().saveGenpopMenus("");
                }
                if (stpopJsonArr.length() > 0) {
                    getUserDataMgr().saveStpopMenus(stpopJsonArr.toString());
                } else {
                    getUserDataMgr().saveStpopMenus("");
                }
                if (ntJsonArr.length() > 0) {
                    getUserDataMgr().saveNtMenus(ntJsonArr.toString());
                } else {
                    getUserDataMgr().saveNtMenus("");
                }

                // Reset the notice texts before reading them from the stored menu codes
                getUserDataMgr().saveCtext2("");
                getUserDataMgr().saveLtext2("");
                getUserDataMgr().saveStext3("");
                getUserDataMgr().saveStext4("");
                getUserDataMgr().saveStext1("");
                getUserDataMgr().saveStext2("");
                getUserDataMgr().saveMtext1("");
                getUserDataMgr().saveMtext2("");

                try {
                    // This reads the menu code JSON that was stored earlier, not the response
                    // handled above. Nothing in this case writes it, so this pass does not see
                    // codes from the current response.
                    String menuCodeJson = getUserDataMgr().getMenuCodeJson();
                    if (!TextUtils.isEmpty(menuCodeJson)) {
                        JSONArray menuCodeJsonArray = new JSONArray(menuCodeJson);

                        int tmpMenuCodeCount = menuCodeJsonArray.length();
                        for (int i = 0; i < tmpMenuCodeCount; i++) {
                            JSONObject jsonObject = menuCodeJsonArray.getJSONObject(i);
                            if (jsonObject.getString("id").equals("CTEXT2")) {
                                // The name is copied only when it is non-empty; otherwise the
                                // empty string written above stays stored, so a missing code
                                // clears the old text.
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    getUserDataMgr().saveCtext2(jsonObject.getString("name"));
                                }
                            } else if (jsonObject.getString("id").equals("LTEXT2")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    getUserDataMgr().saveLtext2(jsonObject.getString("name"));
                                }
                            } else if (jsonObject.getString("id").equals("STEXT3")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    // Markers become HTML, so the stored text must be shown by
                                    // something that renders HTML. For example, "#bb#Free#be#\n2h"
                                    // becomes "<b>Free</b><br>2h". The tag markers are replaced
                                    // before the newline.
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT3 = " + temp);
                                    getUserDataMgr().saveStext3(temp);
                                }
                            } else if (jsonObject.getString("id").equals("STEXT4")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT4 = " + temp);
                                    getUserDataMgr().saveStext4(temp);
                                }
                            } else if (jsonObject.getString("id").equals("STEXT1")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT1 = " + temp);
                                    getUserDataMgr().saveStext1(temp);
                                }
                            } else if (jsonObject.getString("id").equals("STEXT2")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    temp = temp.replace("#bb#", "<b>").replace("#be#", "</b>").replace("\n", "<br>");
                                    Microlog.Debug("IntroActivity::PARKING STEXT2 = " + temp);
                                    getUserDataMgr().saveStext2(temp);
                                }
                            } else if (jsonObject.getString("id").equals("MTEXT1")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    Microlog.Debug("IntroActivity::PARKING MTEXT1 = " + temp);
                                    getUserDataMgr().saveMtext1(temp);
                                }
                            } else if (jsonObject.getString("id").equals("MTEXT2")) {
                                if (!"".equals(jsonObject.getString("name")) && jsonObject.getString("name") != null) {
                                    String temp = jsonObject.getString("name");
                                    Microlog.Debug("IntroActivity::PARKING MTEXT2 = " + temp);
                                    getUserDataMgr().saveMtext2(temp);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Microlog.Debug("qxa TimeCheck::getCodeList End!!(Mobile)");
                Microlog.Debug("qxa TimeCheck::UpdateCheck Start!!");
                // The installed version name is what the server compares against.
                String mAppVersion = mAppMgr.getVersionName();
                // The version check is queued only after the code list has been handled. Its reply
                // arrives as request 101 in this same method.
                addNetTask(101, mNetOperator.requestVersionCheck(mAppVersion));
                startNetTask();

                processResult = true;
                break;
            }

            case 101: {
                Microlog.Debug("qxa TimeCheck::UpdateCheck End!!");

                Microlog.Debug("qxa TimeCheck::Check Enc Info Start!!");

                Microlog.Debug("qxa TimeCheck::Check Enc Info End!!");

                String updatePopupFlag = "";

                // The update popup flag is optional and defaults to the empty string when it is
                // absent or empty.
                if (dataResoures.get("updatePopupFlg") != null && dataResoures.get("updatePopupFlg").size() > 0) {
                    updatePopupFlag = dataResoures.get("updatePopupFlg").get(0);
                }

                if (dataResoures.get("isEncryptFlag") != null && dataResoures.get("isEncryptFlag").size() > 0) {
                    String isEncryptYn = dataResoures.get("isEncryptFlag").get(0);

                    getUserDataMgr().saveEncryptFlag(isEncryptYn);
                }

                if (dataResoures.get("noticeId") != null && dataResoures.get("noticeId").size() > 0) {
                    // The notice count comes from noticeId. Every other notice column that is
                    // present must have at least as many entries, because each one is read at
                    // index i.
                    int tmpToken = dataResoures.get("noticeId").size();
                    // The shared notice list is reset rather than appended to, so a repeated
                    // version check does not duplicate notices. Other holders of the same list see
                    // it emptied.
                    if (SWalletApplication.renewItems == null) {
                        SWalletApplication.renewItems = new ArrayList<>();
                    } else {
                        SWalletApplication.renewItems.clear();
                    }
                    for (int i = 0; i < tmpToken; i++) {

                        NoticeItem noticeItem = new NoticeItem();
                        // A notice column that is absent, or a null entry in it, leaves that field
                        // of the item unset.
                        if (dataResoures.get("noticeId") != null && dataResoures.get("noticeId").get(i) != null) {
                            noticeItem.setNoticeId(dataResoures.get("noticeId").get(i));
                        }
                        if (dataResoures.get("storeNo") != null && dataResoures.get("storeNo").get(i) != null) {
                            noticeItem.setStoreNo(dataResoures.get("storeNo").get(i));
                        }
                        if (dataResoures.get("noticeType") != null && dataResoures.get("noticeType").get(i) != null) {
                            noticeItem.setNoticeType(dataResoures.get("noticeType").get(i));
                        }
                        if (dataResoures.get("loginType") != null && dataResoures.get("loginType").get(i) != null) {
                            noticeItem.setLoginType(dataResoures.get("loginType").get(i));
                        }
                        if (dataResoures.get("title") != null && dataResoures.get("title").get(i) != null) {
                            noticeItem.setTitle(dataResoures.get("title").get(i));
                        }
                        if (dataResoures.get("contents") != null && dataResoures.get("contents").get(i) != null) {
                            noticeItem.setContents(dataResoures.get("contents").get(i));
                        }
                        if (dataResoures.get("contents2") != null && dataResoures.get("contents2").get(i) != null) {
                            noticeItem.setContents2(dataResoures.get("contents2").get(i));
                        }
                        if (dataResoures.get("openDateTime") != null && dataResoures.get("openDateTime").get(i) != null) {
                            noticeItem.setOpenDateTime(dataResoures.get("openDateTime").get(i));
                        }
                        if (dataResoures.get("closeDateTime") != null && dataResoures.get("closeDateTime").get(i) != null) {
                            noticeItem.setCloseDateTime(dataResoures.get("closeDateTime").get(i));
                        }
                        Microlog.Debug("IntroActivity Notice Data : " + noticeItem.toString());
                        SWalletApplication.renewItems.add(noticeItem);
                    }
                }

                if (dataResoures.get("compulsionAppVersion") != null && dataResoures.get("compulsionAppVersion").size() > 0) {
                    // When a compulsory version is given and checkMandatoryUpdate returns true,
                    // the regular version check is skipped.
                    boolean isFource = checkMandatoryUpdate(dataResoures.get("compulsionAppVersion").get(0));
                    if (!isFource) {
                        // Both branches require appVersion and mandatoryFlg to be present with at
                        // least one entry.
                        checkAppVersion(dataResoures.get("appVersion").get(0), dataResoures.get("mandatoryFlg").get(0), updatePopupFlag);
                    }
                } else {
                    checkAppVersion(dataResoures.get("appVersion").get(0), dataResoures.get("mandatoryFlg").get(0), updatePopupFlag);
                }

                Microlog.Debug("qxa TimeCheck::UpdateCheck End(Mobile)!!");

                processResult = true;
                break;
            }

            case 105: {
                // Both version lists must be present with at least one entry. The returned flag is
                // treated as a bit set, and only a value above zero counts as needing an update.
                int updateFlag = checkCardInfoVersion(dataResoures.get("creditCardInfoVer").get(0),
                        dataResoures.get("pointCardInfoVer").get(0));
                // If the flag is positive but its lowest bit is clear, or the card list is empty,
                // no request is queued and proceed(3) is not called here.
                if (updateFlag > 0) {
                    // lowest bit set: request the card info for the stored cards
                    if ((updateFlag & 1) == 1) {
                        ArrayList<CardItem> cardList = cardInfoUpdateProcess.getCardList();
                        if (cardList.size() > 0) {
                            String aids = "";
                            int count = 0;
                            for (CardItem cardItem : cardList) {
                                // The AIDs are joined with commas and no trailing comma. For
                                // example, cards with AIDs A1 and B2 give "A1,B2".
                                aids = count > 0 ? aids + "," + cardItem.getAid() : aids + cardItem.getAid();
                                count++;
                            }
                            Microlog.Info("CARD PARAM AIDS : %s", aids);
                            // The card info reply comes back as request 113, which continues with
                            // proceed(3).
                            addNetTask(113, mNetOperator.requestCardInfo(aids));
                            startNetTask();
                        }
                    }
                } else {
                    proceed(3);
                }

                processResult = true;
                break;
            }

            case 113: {
                try {
                    processCardList(dataResoures);
                    // proceed(3) runs only after processCardList has finished. If it throws a file
                    // error, a message is shown and the sequence does not advance.
                    proceed(3);
                } catch (FileNotFoundException e) {
                    Microlog.Error("FileNotFoundException saveCreditcardProvisionData()\n\t\t%s", e.getMessage());
                    Toast.makeText(this, "FileNotFoundException saveCreditcardProvisionData()", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Microlog.Error("IOException saveCreditcardProvisionData()\n\t\t%s", e.getMessage());
                    Toast.makeText(this, "IOException saveCreditcardProvisionData()", Toast.LENGTH_SHORT).show();
                }

                // Every handled id reports true, even when its processing failed. Unlisted ids
                // return false.
                processResult = true;
                break;
            }
        }

        return processResult;
    }
}
