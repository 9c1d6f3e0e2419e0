package com.tencent.component.network.downloader.strategy;

import org.apache.http.HeaderIterator;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.TokenIterator;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.protocol.HttpContext;

public class CloseAwareReuseStrategy extends DefaultConnectionReuseStrategy
{
  /**
   * A "Connection: Close" token on the request itself, matched case-insensitively, disables reuse
   * even when the response would allow keep-alive.
   */
  public boolean keepAlive(HttpResponse response, HttpContext context)
  {
    if (context != null)
    {
      HttpRequest request = (HttpRequest)context.getAttribute("http.request");
      if (request != null)
      {
        HeaderIterator iterator = request.headerIterator("Connection");
        if (iterator.hasNext())
          try
          {
            // On a malformed header the token scan stops, and the default response-based decision
            // applies.
            TokenIterator tokenIterator = this.createTokenIterator(iterator);
            while (tokenIterator.hasNext())
            {
              String token = tokenIterator.nextToken();
              if ("Close".equalsIgnoreCase(token))
                return false;
            }
          }
          catch (ParseException ex)
          {
          }
      }
    }
    return super.keepAlive(response, context);
  }
}
