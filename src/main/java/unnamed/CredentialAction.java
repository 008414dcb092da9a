package unnamed;

/**
 * What the login aid does with the chosen login.
 */
public enum CredentialAction {
	AUTOFILL, AUTOFILL_AND_SUBMIT, COPY_USERNAME, COPY_PASSWORD, VIEW
}
