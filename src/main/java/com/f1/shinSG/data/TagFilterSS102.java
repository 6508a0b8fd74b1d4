package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 102. 사은행사 참여
 *
 */
public class TagFilterSS102 extends ITagArraySS{
	/** 0:GET, 1:POST*/
	public static final int METHOD = 1;
	/**
	 * This request is sent as a POST (METHOD is 1), with these three parameters in this order.
	 */
	public static final String[] PARAM = {"storeCd", "apiKey", "evtData"};

	/** 거래 코드 - 사은행사 참여 */
	public static final int TR_CODE = 202;

	/** 세션 수집 여부*/
	public static final boolean SAVE_SESSION = false;

	/** 서버 명령어*/
	public static final String COMMAND = "chk/eventGift/thkEventJoin";

	/** 설명 */
	public static final String COMMENT = "사은행사 참여";

	/**
	 * The only two fields beyond the result code and message. This filter has no repeating block.
	 */
	public static final String PAY_RESULT_TYPE 	= "payResultType";
	public static final String PAY_AMT 	= "payAmt";


	/**
	 * 배열 태그 시작명  -Startcount 설정
	 */
	private String mStartCountTag = null;
	/**
	 * 배열 태그로 갯수를 추출할 수 있는 태그명
	 */
	private String mArrayCountTag = null;
	/**
	 * 속성 태그 이름
	 */
	private String mHaveAttributeTagName = null;
	/**
	 *속성이름 이름
	 */
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag() {
		// Always null in this class, because no shown code calls setArrayCountTag.
		return mArrayCountTag;
	}


	/**
	 * @return  가져오는 데이터 항목
	 */
	@Override
	public ArrayList<String> getDataResources() {
		// No set* calls are made here, so all four array-tag fields stay null for the whole life
		// of this object.
		ArrayList<String> rtnList = new ArrayList<String>();
		rtnList.add("resultCode");
		rtnList.add("resultMsg");
		rtnList.add(PAY_RESULT_TYPE);
		rtnList.add(PAY_AMT);
		return rtnList;
	}


	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}


	/**
	 * 데이터 이름 수집
	 * @param arrayCount 배열 사이즈 tag 이름
	 */
	@Override
	public void setArrayCountTag(String arrayCount) {
		mArrayCountTag = arrayCount;
	}


	/**
	 * @param haveAttribute 속성 이름
	 */
	@Override
	public void setHaveAttributeName(String haveAttribute) {
		this.mHaveAttributeName = haveAttribute;
	}


	/**
	 * @param haveAttributeTag 속성 태그
	 */
	@Override
	public void setHaveAttributeTag(String haveAttributeTag) {
		this.mHaveAttributeTagName = haveAttributeTag;
	}


	/**
	 * @param arrayStartCount 갯수저장하는 시작 태그명
	 */
	@Override
	public void setStartCountTag(String arrayStartCount) {
		this.mStartCountTag = arrayStartCount;
	}


	@Override
	public String getDummyData() {
		// Canned response: payResultType 10 and payAmt 10000, returned unchanged on every call.
		String value = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
				"<result>"+
				"<resultCode>0000</resultCode>"+
				"<resultMsg>OK</resultMsg>"+
				"<payResultType>10</payResultType>"+
				"<payAmt>10000</payAmt>"+
				"</result>";
		return value;
	}


    @Override
    public String getRootResource()
    {
        // Always returns null for this filter.
        return null;
    }
}
