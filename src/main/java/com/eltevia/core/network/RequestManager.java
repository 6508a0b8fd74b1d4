/*
 * Turns a RequestParcel into a BaseRequest and a matching BaseResponse by looking up the protocol
 * class mapped to the transaction code and reading its static fields through CReflect. COMMAND,
 * PARAM, METHOD and SAVE_SESSION come from the protocol class itself. COOKIE, PROTOCOL, URL, PORT
 * and URL_SUBDIR come from its direct superclass. createRequestParam stores the code, request and
 * response on the instance, and the getters return only what the last call stored, so it has to
 * run first.
 */
package com.eltevia.core.network;

import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.network.model.BaseRequest;
import com.eltevia.core.network.model.BaseResponse;
import com.eltevia.core.network.model.RequestParcel;
import com.eltevia.core.utility.CReflect;
import com.eltevia.core.utility.Microlog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import org.apache.http.impl.client.BasicCookieStore;

public class RequestManager implements IProtocol {
    /**
     * Remembers only the most recently handed-out instance; close clears this reference, not the
     * fields of an instance a caller already holds.
     */
    private static RequestManager _inst = null;

    private BaseRequest mRequest_param = null;

    private BaseResponse mResponse = null;

    private int mTrCode;

    private RequestManager() {
        Microlog.Debug("CONSTRUCT RequestManager()");
    }

    // always hands out a fresh instance
    public static RequestManager getInstance() {
        _inst = new RequestManager();
        return _inst;
    }

    public void close() {
        _inst = null;
    }

    public BaseRequest createRequestParam(RequestParcel object) {
        int trCode = object.getTrCode();
        String[] param = object.getParams();
        String[] fileNames = object.getFileNames();
        ByteArrayOutputStream[] byteStream =
                object.getByteArrayOutputStreams();

        Field field;

        // Stored before any reflection, so getTrCode reports this call's code even if a later
        // lookup throws.
        mTrCode = trCode;
        mRequest_param = null;

        // get protocol reflect class
        String protocolName =
                ApplicationManager.getInstance().getProtocolPackageName() + "."
                        + ApplicationManager.getInstance().mMapProtocol
                        .get(trCode);
        // The class name is the configured protocol package plus the simple name mapped to trCode;
        // for example package p and mapped name Login give p.Login.
        Class<?> protocol = CReflect.findClassForName(protocolName);

        // find command
        field = CReflect.findFieldForName(protocol, "COMMAND");
        String command = (String) CReflect.getObjectFromField(field);

        // find parameter
        field = CReflect.findFieldForName(protocol, "PARAM");
        // PARAM lists the parameter names, and the parcel's params supply their values, paired by
        // position inside BaseRequest.
        String[] params = (String[]) CReflect.getObjectFromField(field);

        // find superclass.
        Class<?> superClass = protocol.getSuperclass();

        // find cookie
        field = CReflect.findFieldForName(superClass, "COOKIE");
        // Connection fields are read from the superclass, not the protocol class, so protocol
        // classes that extend the same parent get the same cookie store and endpoint values.
        BasicCookieStore cookies = (BasicCookieStore) CReflect
                .getObjectFromField(field);

        // find protocol
        field = CReflect.findFieldForName(superClass, "PROTOCOL");
        String _protocol = (String) CReflect.getObjectFromField(field);

        // find url
        field = CReflect.findFieldForName(superClass, "URL");
        String url = (String) CReflect.getObjectFromField(field);

        // find port
        field = CReflect.findFieldForName(superClass, "PORT");
        // A null PORT makes BaseRequest build its URI without an explicit port.
        String port = (String) CReflect.getObjectFromField(field);

        // find url sub directory
        field = CReflect.findFieldForName(superClass, "URL_SUBDIR");
        String urlsubdir = (String) CReflect.getObjectFromField(field);

        mRequest_param = new BaseRequest(_protocol, url, port, urlsubdir,
                trCode, cookies, command, fileNames, byteStream, params, param);

        // http method from METHOD
        field = CReflect.findFieldForName(protocol, "METHOD");
        mRequest_param.setHttpMethod(CReflect.getIntFromField(field));

        // session saving from SAVE_SESSION
        field = CReflect.findFieldForName(protocol, "SAVE_SESSION");
        mRequest_param.setSaveSeesion(CReflect.getBooleanfromField(field));

        // will you send message to activity?
        mRequest_param.setReturnToActivity(object.isReturnToActivity());

        // Built from the same code; with the default XML type, this also instantiates the protocol
        // class as the response's tag filter.
        mResponse = new BaseResponse(trCode);
        return mRequest_param;
    }

    @Override
    protected void finalize() throws Throwable {
        Microlog.Debug("FINISH finalize()");
        super.finalize();
    }


    public BaseRequest getRequest() {
        return mRequest_param;
    }

    public BaseResponse getResponse() {
        return mResponse;
    }

    public int getTrCode() {
        return mTrCode;
    }
}
