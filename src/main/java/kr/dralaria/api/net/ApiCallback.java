/*
 * Carries the per-call options and the result hook for one API request. A subclass implements
 * onDeliverResponse, and ApiClient stamps the callback with a report tag and checks its
 * progress-dialog flag when the request is queued. By default the progress dialog is off and the
 * error dialog is on.
 */
package kr.dralaria.api.net;

public abstract class ApiCallback<T> {
	
	/**
	 * Stays zero until ApiClient assigns the tag it registered with ApiErrorReportHelper for this
	 * call. Reusing one callback for several requests overwrites the tag, so only the last one is
	 * kept.
	 */
	private long tag;
	private String name = "";
	/**
	 * ApiClient.enqueue reads this and shows the progress dialog right after queuing the request.
	 */
	private boolean useNetworkDialog = false;
	private boolean useNetworkErrorDialog = true;
	private boolean mustCallbackUi = false;
	private String errorMessage = "";
	private Object object = null;
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public String getName() {
		return name;
	}
	
	public Object getObject() {
		return object;
	}

	public long getTag() {
		return tag;
	}

	/**
	 * API 응답 콜백.
	 * @param response API response
	 */
	public abstract void onDeliverResponse(T response);

	public boolean isMustCallbackUi() {
		return mustCallbackUi;
	}

	public boolean isUseNetworkDialog() {
		return useNetworkDialog;
	}

	public boolean isUseNetworkErrorDialog() {
		return this.useNetworkErrorDialog;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setMustCallbackUi(boolean mustCallbackUi) {
		this.mustCallbackUi = mustCallbackUi;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setObject(Object object) {
		this.object = object;
	}

	public void setTag(long tag) {
		this.tag = tag;
	}

	public void setUseNetworkDialog(boolean useNetworkDialog) {
		this.useNetworkDialog = useNetworkDialog;
	}

	public void setUseNetworkErrorDialog(boolean useNetworkErrorDialog) {
		this.useNetworkErrorDialog = useNetworkErrorDialog;
	}
}
