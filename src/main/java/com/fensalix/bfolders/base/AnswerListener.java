package com.fensalix.bfolders.base;

/**
 * Receives the answer of a dialog or the result of a step.
 */
public interface AnswerListener {
	/**
	 * The value's type is left to the dialog or step that answers.
	 */
	void accept(Object value);
}
