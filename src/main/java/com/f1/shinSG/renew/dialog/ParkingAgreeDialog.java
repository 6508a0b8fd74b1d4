package com.F1.ShinSG.renew.dialog;

import java.io.Serializable;

/**
 * The parking agreement popup. Only its data (MainPopupData, filled by the SS392 reply) is written
 * here; the dialog itself belongs to the parking screens.
 */
public class ParkingAgreeDialog {

	/** The texts, images and agreement flags of the popup, as the SS392 reply gives them. */
	public static class MainPopupData implements Serializable {
		private String topTitleText = "";
		private String topText = "";
		private String topText1 = "";
		private String topText2 = "";
		private String spointOptAgreeText = "";
		private String optAgreeText = "";
		private String agreeNText = "";
		private String agreeYText = "";
		private String agreeNPopImg = "";
		private String spointOptAgreeImg = "";
		private String optAgreeImg = "";
		private String agreeBtnText = "";
		private String allAgreeText = "";
		private String bottomText = "";
		private String spointOptAgreeYn = "";
		private String optAgreeYn = "";
		private String mainPopupDay = "";
		private String topIcon = "";

		public void setTopTitleText(String topTitleText) {
			this.topTitleText = topTitleText;
		}

		public void setTopText(String topText) {
			this.topText = topText;
		}

		public void setTopText1(String topText1) {
			this.topText1 = topText1;
		}

		public void setTopText2(String topText2) {
			this.topText2 = topText2;
		}

		public void setSpointOptAgreeText(String spointOptAgreeText) {
			this.spointOptAgreeText = spointOptAgreeText;
		}

		public void setOptAgreeText(String optAgreeText) {
			this.optAgreeText = optAgreeText;
		}

		public void setAgreeNText(String agreeNText) {
			this.agreeNText = agreeNText;
		}

		public void setAgreeYText(String agreeYText) {
			this.agreeYText = agreeYText;
		}

		public void setAgreeNPopImg(String agreeNPopImg) {
			this.agreeNPopImg = agreeNPopImg;
		}

		public void setSpointOptAgreeImg(String spointOptAgreeImg) {
			this.spointOptAgreeImg = spointOptAgreeImg;
		}

		public void setOptAgreeImg(String optAgreeImg) {
			this.optAgreeImg = optAgreeImg;
		}

		public void setAgreeBtnText(String agreeBtnText) {
			this.agreeBtnText = agreeBtnText;
		}

		public void setAllAgreeText(String allAgreeText) {
			this.allAgreeText = allAgreeText;
		}

		public void setBottomText(String bottomText) {
			this.bottomText = bottomText;
		}

		public void setSpointOptAgreeYn(String spointOptAgreeYn) {
			this.spointOptAgreeYn = spointOptAgreeYn;
		}

		public void setOptAgreeYn(String optAgreeYn) {
			this.optAgreeYn = optAgreeYn;
		}

		public void setMainPopupDay(String mainPopupDay) {
			this.mainPopupDay = mainPopupDay;
		}

		public void setTopIcon(String topIcon) {
			this.topIcon = topIcon;
		}
	}
}
