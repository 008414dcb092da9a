package unnamed;

import java.security.SignatureException;

/**
 * Parses a license text and verifies its signature with the maker's public key.
 * No verification key is available in this build, so no license text is accepted.
 */
public class LicenseVerifier {

	/**
	 * Never returns normally: every call throws, whatever the text, so callers must handle the
	 * exception.
	 */
	public RecordHeader parseLicense(String text) throws SignatureException {
		throw new SignatureException("No license verification key available");
	}
}
