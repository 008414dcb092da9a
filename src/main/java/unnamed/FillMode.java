package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * What the login aid does with a login: fill in the form, or fill it in and submit it.
 * The code is what the login item stores; a login without one fills in only.
 */
public enum FillMode {
	AUTOFILL("a"), AUTOFILLANDSUBMIT("s");

	private String code;

	private FillMode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Any code but the submit code, null or unknown included, parses as AUTOFILL, so a login
	 * without a code fills in only.
	 */
	public static FillMode parse(String code) {
		if (AUTOFILLANDSUBMIT.code.equals(code)) {
			return AUTOFILLANDSUBMIT;
		}
		return AUTOFILL;
	}

	public static FillMode[] getOptions() {
		return values();
	}

	@Override
	public String toString() {
		return CMsg.getMessage("fillMode." + name().toLowerCase());
	}
}
