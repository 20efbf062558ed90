/*
 * Checked exception that carries a numeric code and builds its message from that code through
 * DraneVexMessage.getMessage, with Integer.MAX_VALUE when no code is given.
 */
package cn.dranevex.fso.crediteasemanager.network;

public class DraneVexException extends Exception {

    private static final long serialVersionUID = -1438496563715140162L;

    private int code = Integer.MAX_VALUE;

    public static final int MSG_NO_EXCEPTION = 0;
    public static final int MSG_WITH_EXCEPTION = 1;

    public DraneVexException(int code) {
        this.code = code;
    }

    public DraneVexException(String message) {
        this.code = Integer.MAX_VALUE;

    }

    /**
     * Any text passed to the String constructor is not used; the message always comes from the
     * code.
     */
    @Override
    public String getMessage() {
        return DraneVexMessage.getMessage(code);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
