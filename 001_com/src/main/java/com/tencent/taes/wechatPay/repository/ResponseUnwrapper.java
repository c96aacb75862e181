/*
 * Turns a wrapped server response into its payload, or into a stream error when the response is
 * not OK.
 */
package com.tencent.taes.wechatPay.repository;

import com.tencent.taes.remote.api.account.bean.BaseTaesModel;
import com.tencent.taes.wechatPay.WeChatPayException;

import io.reactivex.functions.Function;

public class ResponseUnwrapper<T> implements Function<BaseTaesModel<T>, T> {

	@Override
	public T apply(BaseTaesModel<T> taesModel) throws Exception {
		if (!taesModel.isOK()) {
			// A null message becomes "" in the exception.
			throw new WeChatPayException(taesModel.getStatus(),
					taesModel.getMessage() != null ? taesModel.getMessage() : "");
		}
		return taesModel.getData();
	}

}
