/*
 * Response keeping its status code and text in public fields. The setters store values without
 * checks, and statusText stays null until it is set.
 */
package app.http2;

public class HttpResponseImpl extends HttpMessageImpl implements MutableHttpResponse {

	public short statusCode;
	public String statusText;

	@Override
	public String getStatusText() {
		return statusText;
	}

	@Override
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	@Override
	public void setStatusCode(short statusCode) {
		this.statusCode = statusCode;
	}

}
