/*
 * Holds one server reply as a mutable value: a status code plus key, uptime, host, port, TTL, TPS
 * and wait and next counts. Parser builds it from text of the form "code:name=value&name=value",
 * clone copies it field by field, and clear puts every field back to its initial default.
 */
package com.quavifen.api;

public class Response implements Cloneable
{
    private Code	code_		= Code.None;
    private String	key_		= "";
    private int		utime_		= 0;
    private String	host_		= "";
    private int		port_		= 0;
    private int		ttl_		= 0;
    private float	tps_		= 0;
    private int		nwait_		= 0;
    private int		nnext_		= 0;

    /**
     * super.clone already copies every field, and the setters then reassign the same values. On
     * CloneNotSupportedException the trace is printed and null is returned instead of throwing.
     */
    public Response clone() {
        try {
            Response response = (Response)super.clone();

            response.setCode(code_);
            response.setUptime(utime_);
            response.setKey(key_);
            response.setHost(host_);
            response.setPort(port_);
            response.setTTL(ttl_);
            response.setTPS(tps_);
            response.setWaitCount(nwait_);
            response.setNextCount(nnext_);
            return response;
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    //	GET Method
    public Code getCode() {
        return code_;
    }
    public int getUptime() {
        return utime_;
    }
    public String getHost() {
        return host_;
    }
    public String getKey() {
        return key_;
    }
    public int getPort() {
        return port_;
    }
    public int getWaitCount() {
        return nwait_;
    }
    public int getNextCount() {
        return nnext_;
    }
    public float getTPS() {
        return tps_;
    }

    //	TTL Method
    public int getTTL() {
    	return ttl_;
    }
    /**
     * A max of zero or less turns off the upper bound. min is applied last, so it wins when min
     * exceeds max. For example, ttl 500 with max 300 and min 10 gives 300, ttl 5 gives 10, and ttl
     * 500 with max 0 gives 500.
     */
    public int getTTL(int max, int min) {
        int ttl = ttl_;

        if( max > 0 && ttl > max )	ttl = max;
        if( ttl < min )				ttl = min;
        return ttl;
    }

    //	SET Method
    public void setCode(Code code) {
        code_ = code;
    }
    public void setHost(String host) {
        host_ = host;
    }
    public void setKey(String key) {
        key_ = key;
    }
    public void setNextCount(int nnext) {
        nnext_ = nnext;
    }
    public void setPort(int port) {
        port_ = port;
    }
    public void setTPS(float tps) {
        tps_ = tps;
    }
    public void setTTL(int ttl_) {
        this.ttl_ = ttl_;
    }
    public void setUptime(int utime) {
        utime_ = utime;
    }
    public void setWaitCount(int nwait) {
        nwait_ = nwait;
    }

    /**
     * Only the first colon separates the integer status code from the pairs. Unknown names are
     * ignored, and a repeated name keeps its last value.
     */
    public static Response Parser(String data) throws CodeException {

        int off = data.indexOf(":");

        // Without a colon there is no code to read, so the text is rejected as ErrorData.
        if( off < 0 )
            throw new CodeException(Code.ErrorData);

        Response response = new Response();

        try {
            response.setCode(Code.toEnum(Integer.parseInt(data.substring(0, off))));

            String[] array = data.substring(off + 1).split("&");

            for(String str : array ) {
                // A pair such as "key=a=b" splits into three parts, so only "a" is kept as the
                // value.
                String[]vals = str.split("=");

                // "name=" splits into one element because trailing empty strings are dropped, so
                // pairs with no value are skipped.
                if( vals.length < 2 )
                    continue;

                if( vals[0].equals("key") )
                {
                    response.setKey(vals[1]);
                }
                else if(vals[0].equals("utime") )
                {
                    response.setUptime(Integer.parseInt(vals[1]));
                }
                else if( vals[0].equals("ip") )
                {
                    response.setHost(vals[1]);
                }
                else if( vals[0].equals("port") )
                {
                    response.setPort(Integer.parseInt(vals[1]));
                }
                else if( vals[0].equals("ttl") )
                {
                    response.setTTL(Integer.parseInt(vals[1]));
                }
                else if( vals[0].equals("tps") )
                {
                    response.setTPS(Float.parseFloat(vals[1]));
                }
                else if( vals[0].equals("nwait") )
                {
                    response.setWaitCount(Integer.parseInt(vals[1]));
                }
                else if( vals[0].equals("nnext") )
                {
                    response.setNextCount(Integer.parseInt(vals[1]));
                }
            }
        } catch(Exception e) {
            throw new CodeException(Code.ErrorData, e.getMessage());
        }

        return response;
    }

    public void clear() {
        code_	= Code.None;
        key_	= "";
        utime_	= 0;
        host_	= "";
        port_	= 0;
        ttl_	= 0;
        tps_	= 0;
        // This chained assignment sets both nwait_ and nnext_ to 0.
        nwait_	=
        nnext_	= 0;
    }
}
