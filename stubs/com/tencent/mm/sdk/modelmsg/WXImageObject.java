// Stand-in for WeChat's shared image, given by its file path.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject {

	public String imagePath;
}
