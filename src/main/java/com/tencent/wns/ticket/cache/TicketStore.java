package com.tencent.wns.ticket.cache;

import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

/**
 * Read-only lookup of cached login data by account; implementations return null when nothing
 * usable is stored.
 */
public abstract class TicketStore {

	public abstract B2Ticket getTicket(String account, int loginType);

	public abstract AccountInfo getAccountInfo(String account);
}
