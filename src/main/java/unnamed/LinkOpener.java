/*
 * Opens a link target through WorkbenchController after rewriting it for its link type. When the
 * type is UNKNOWN it is guessed first: email pattern, then phone pattern, otherwise URL.
 */
package unnamed;

import com.fensalix.bfolders.base.LinkType;
import com.fensalix.bfolders.eclipse.utils.EncodingUtils;

public class LinkOpener implements Runnable {
	String target;
	LinkType type;

	public LinkOpener(String target, LinkType type) {
		this.target = target;
		this.type = type;
	}

	@Override
	public void run() {
		// Attempt introspection
		if (this.type == LinkType.UNKNOWN) {
			if (this.isEmail(this.target)) {
				this.type = LinkType.EMAIL;
			} else if (this.isPhone(this.target)) {
				this.type = LinkType.TEL;
			} else {
				this.type = LinkType.URL;
			}
		}

		// Tweak according to the scheme
		switch (this.type) {
			case URL:
				if (!this.target.contains(":") && !this.target.startsWith("\\\\") && !this.target.startsWith("/")) {
					this.target = "http://" + this.target;
				}
				break;
			case EMAIL:
				this.target = EncodingUtils.urlEncode(this.target);
				this.target = "mailto:" + this.target;
				break;
			case TEL:
				// Spaces, dashes and parentheses are removed before encoding, so (01) 23-45
				// becomes 012345, and then the configured dialing scheme is put in front.
				this.target = this.target.replace(" ", "");
				this.target = this.target.replace("-", "");
				this.target = this.target.replace("(", "");
				this.target = this.target.replace(")", "");
				this.target = EncodingUtils.urlEncode(this.target);
				this.target = AppSettings.getInstance().getDialingScheme() + this.target;
				break;
			default:
				throw new Error();
		}

		WorkbenchController.getInstance().openUrl(this.target);
	}

	private boolean isEmail(String value) {
		return PatternUtils.emailPattern.matcher(value).matches();
	}

	private boolean isPhone(String value) {
		return PatternUtils.phonePattern.matcher(value).matches();
	}

}
