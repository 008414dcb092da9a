/*
 * Moves strings through SWT drag and drop or the clipboard as UTF-8 bytes, registered under one
 * custom type name. javaToNative encodes the string and gives the byte array to ByteArrayTransfer,
 * and nativeToJava reverses the step through decodeText. Coding errors are logged through the
 * workbench controller rather than thrown.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfers text as UTF-8 bytes under the "dom_transfer" type.
 */
public class DomTransfer extends ByteArrayTransfer {

    private static final String TYPE_NAME = "dom_transfer";

    /**
     * Registered once, when the class loads. getTypeIds reports this id so the platform can match
     * data to this transfer.
     */
    private static final int TYPE_ID = registerType(TYPE_NAME);

    private static DomTransfer INSTANCE = new DomTransfer();

    public static DomTransfer getInstance() {
        return INSTANCE;
    }

    @Override
    protected void javaToNative(Object object, TransferData transferData) {
        // The caller must pass a String; any other object fails this cast.
        String text = (String) object;

        byte[] bytes = null;
        try {
            Charset charset = Charset.forName("UTF-8");
            CharsetEncoder encoder = charset.newEncoder();
            ByteBuffer encoded = encoder.encode(CharBuffer.wrap(text));
            // The encoder's buffer can be larger than its content, so only the remaining bytes are
            // copied out. For example, "é" gives a 2-byte array.
            bytes = new byte[encoded.remaining()];
            encoded.get(bytes);
        } catch (CharacterCodingException e) {
            WorkbenchController.getInstance4().logError(e);
        }

        super.javaToNative(bytes, transferData);
    }

    protected String decodeText(TransferData transferData) {

        // The superclass returns the raw bytes stored under this transfer's type.
        byte[] bytes = (byte[]) super.nativeToJava(transferData);

        CharBuffer charBuffer = null;
        try {
            Charset charset = Charset.forName("UTF-8");
            CharsetDecoder decoder = charset.newDecoder();
            charBuffer = decoder.decode(ByteBuffer.wrap(bytes));
        } catch (CharacterCodingException e) {
            WorkbenchController.getInstance4().logError(e);
        }

        // Stays null when decoding fails, so the caller gets null rather than partial text.
        String result = null;
        if (charBuffer != null)
            result = charBuffer.toString();

        return result;

    }

    @Override
    protected int[] getTypeIds() {
        return new int[] { TYPE_ID };
    }

    @Override
    protected String[] getTypeNames() {
        return new String[] { TYPE_NAME };
    }

    @Override
    protected Object nativeToJava(TransferData transferData) {
        return decodeText(transferData);
    }

}
