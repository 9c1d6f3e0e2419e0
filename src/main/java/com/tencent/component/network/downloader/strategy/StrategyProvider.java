package com.tencent.component.network.downloader.strategy;

import com.tencent.component.network.utils.http.HttpUtil;

import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;

public class StrategyProvider
{
  private static HttpClient sharedClient;
  /**
   * Client options shared by the class, built once when the class loads.
   */
  private static HttpUtil.ClientOptions defaultParams = new HttpUtil.ClientOptions(true);
  /**
   * Each thread gets its own RequestOptions, created on first access, so per-request settings
   * never cross threads.
   */
  private static final ThreadLocal<HttpUtil.RequestOptions> threadState = new ThreadLocal<HttpUtil.RequestOptions>()
    {
      protected HttpUtil.RequestOptions initialValue()
      {
        return createThreadState();
      }

      protected HttpUtil.RequestOptions createThreadState()
      {
        return new HttpUtil.RequestOptions();
      }
    };

  public static abstract interface RequestProcessor
  {
    public abstract void prepareRequest(String paramString, HttpRequest paramHttpRequest);
  }
}
