package torvavio;

import java.io.Serializable;

/**
 * Ticket type codes from 9 to 16; these numbers travel on the wire, so changing one breaks
 * compatibility with stored or remote values.
 */
public final class TICKET_TYPE implements Serializable {

    public static final int _eTicketTypeWeb = 9;
    public static final int _eTicketTypeOpenQQ = 10;
    public static final int _eTicketTypeWeixin = 11;
    public static final int _eTicketTypeFacebook = 12;
    public static final int _eTicketTypeTwitter = 13;
    public static final int _eTicketTypeGmail = 14;
    public static final int _eTicketTypeXiaochengxu = 15;
    public static final int _eTicketTypeFirebase = 16;
    private static final long serialVersionUID = 0L;
}
