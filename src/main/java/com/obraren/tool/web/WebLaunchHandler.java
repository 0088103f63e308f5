package com.obraren.tool.web;

import unnamed.WebPageRouter;

/**
 * the launch handler that opens web pages: the web page router of the launch chain
 */
public class WebLaunchHandler extends WebPageRouter {
}
