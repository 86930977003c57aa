/*
 * Receives callbacks from the WeChat client by passing each incoming intent to the shared
 * WeiXinSDK.api, which calls onReq or onResp on this activity. Responses are routed by type to the
 * game's login or share classes, a toast may report the outcome, and the activity then closes.
 */
package com.tencent.tmgp.Zombie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tmgp.Zombie.WeiXinLogin;
import com.tencent.tmgp.Zombie.WeiXinSDK;
import com.tencent.tmgp.Zombie.WeiXinShare;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// WeiXinSDK.api must be assigned before WeChat starts this activity, since the call below
		// dereferences it.
		super.onCreate(savedInstanceState);
		// 接收设备向微信客户端发送请求，或者微信客户端向设备请求后，所产生的请求流程（授权及分享数据），设备都会接收到一个Intent，
		// 在Intent中携带了微信客户端向设备传送的数据信息，微信客户端传送的数据信息可以调用接口函数对消息进行解析。
		// 此时，可以调用已注册的 IWXAPIEventHandler 对象中的 handleIntent 函数（WXEntryActivity也必须已实现IWXAPIEventHandler接口）。
		// 因此，当设备收到携带有（授权及分享数据）的Intent时，可以调用handleIntent函数，结果会向 IWXAPIEventHandler 中传入相对应的请求或回应对象（授权及分享数据），
		// 然后开发者可以从 onReq(BaseReq) 或 onResp(BaseResp) 函数中取到微信终端发送过来的数据内容。
		// 处理从微信客户端或第三方收到的回应
		WeiXinSDK.api.handleIntent(getIntent(), this);
		System.out.println(".................................WXEntryActivity create");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see this delivery instead of the one that
		// created the activity.
		setIntent(intent);
		WeiXinSDK.api.handleIntent(intent, this);
		System.out.println("................................." + intent);
	}

	// 微信发送请求到第三方应用时，会回调到该方法 在WXEntryActivity也必须已实现IWXAPIEventHandler接口
	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are only logged and change no game state.
		System.out.println("..............................result:" + req);
		System.out.println("..............................BaseResp:"
				+ req.toString());

	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法 授权回调函数
	@Override
	public void onResp(BaseResp resp) {
		System.out.println("..............................resp.getType():"
				+ resp.getType());
		System.out.println("..............................resp.errCode:"
				+ resp.errCode);
		// Type 5 responses only affect login: any error code cancels the pending login, and ERR_OK
		// does nothing here.
		if (resp.getType() == 5) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				WeiXinLogin.CancelLogin();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				WeiXinLogin.CancelLogin();
				break;
			case BaseResp.ErrCode.ERR_OK:
				break;
			default:
				WeiXinLogin.CancelLogin();
				break;
			}
		} else {
			String result;
			// Type 2 is handled as a share result: only ERR_OK calls WeiXinShare.reqShare, and
			// every outcome is shown in a long toast.
			if (resp.getType() == 2) {
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = "分享失败！";
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = "分享取消！";
					break;
				case BaseResp.ErrCode.ERR_OK:
					result = "分享成功！";
					WeiXinShare.reqShare();
					break;
				default:
					result = "分享失败!";
					break;
				}
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			} else {
				System.out.println("..............................resp.errCode:"
						+ resp.errCode);
				// Any other type is read as an authorization response: on ERR_OK its code goes to
				// WeiXinLogin.setAccessToken, and any other code cancels the login.
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = "denied";
					WeiXinLogin.CancelLogin();

					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = "cancel";
					WeiXinLogin.CancelLogin();

					break;
				case BaseResp.ErrCode.ERR_OK:
					result = "success";
					WeiXinLogin.setAccessToken(sendResp.code);
					break;
				default:
					result = "defualt";
					WeiXinLogin.CancelLogin();
					break;
				}
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			}
		}
		// Reached from every branch, so the activity closes once a response is handled.
		finish();
	}

}
