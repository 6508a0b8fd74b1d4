/*
 * Shared string keys for intent extras, metadata, receiver actions, the package name and the
 * category used across the push code.
 */
package ib.push.helper;

public class IntentConstants {

	public static final String EXTRA_REGISTRATION_TYPE = "regType";
	
	public static final String EXTRA_REGISTRATION_ERROR_MSG = "regErrorMessge";

    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_APP_SECRET_KEY = "appsecretkey";
    public static final String EXTRA_APP_ACCESS_TOKEN = "appaccesstoken";
	/**
	 * Key for a push message key carried in intent extras.
	 */
	public static final String EXTRA_PUSH_MESSAGE_KEY = "pushMsgKey";
	public static final String EXTRA_PC_ID = "senderpcId";
	
	public static final String EXTRA_PUSH_ENABLE_USE_SOUND = "push_enable_use_sound";
	
	public static final String EXTRA_PUSH_ENABLE_USE_VIBRATION = "push_enable_use_vibration";
	
	public static final String EXTRA_PUSH_ENABLE_USE_BADGE = "push_enable_use_badge";
	
	public static final String EXTRA_PUSH_ENABLE_SHOW_LOCK = "push_enable_show_lock";

	public static final String EXTRA_PUSH_SOUND_PATH = "push_sound_path";
	
	public static final String EXTRA_PUSH_NOTI_MODE = "push_noti_mode";
		
	public static final String EXTRA_PUSH_UUID = "pushUUID";

	public static final String EXTRA_DOMAIN = "push_domain";
	
	public static final String EXTRA_PORT = "push_port";
	
	/**
	 * ReportReceiver reads this extra to find a launcher intent when a click names no activity
	 * class.
	 */
	public static final String EXTRA_PEA_PACKAGE_NAME = "pea_package_name";
	
	/**
	 * Key of a metadata entry rather than of an intent extra.
	 */
	public static final String PUSH_METADATA_VERSION = "ib.push.service.version";

	/**
	 * Action names for registration and message receivers, separate from the system GCM actions
	 * that GCMReceiver handles.
	 */
	public static final String RECEIVER_REGISTRATION = "ib.push.receiver.REGISTRATION";
	
	public static final String RECEIVER_MESSAGE = "ib.push.receiver.MESSAGE";

	public static final String PUSH_PACKAGE_NAME = "ib.push";

	/**
	 * Category string for intents, alongside the push package name above.
	 */
	public static final String PUSH_SPC_CATEGORY = "ib.push.category.SPC";
}
