/*
 * A multipart POST that sends an optional file as an image/jpeg part and each param as a UTF-8
 * text part. The parts are added to the builder once, in the constructor. getBody builds and
 * writes the entity on each call, and getBodyContentType reads the content type, boundary
 * included, from the last built entity.
 */
package kr.dralaria.api.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

import kr.dralaria.api.net.listener.GenericResponseListener;

public class MultipartApiRequest extends ApiRequest<JSONObject> {

	private MultipartEntityBuilder builder;
	private HttpEntity entity;
	private String fileFieldName;
	private File file;
	
	public MultipartApiRequest(String url, Map<String, String> params, String fileFieldName, File file, GenericResponseListener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, params, listener, errorListener);

		this.params = params;
		this.listener = listener;
		this.fileFieldName = fileFieldName;
		this.file = file;
		
		builder = MultipartEntityBuilder.create();
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		buildBody();
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Returning null keeps Volley from form-encoding params, since they are already text parts
		// of the multipart body.
		return null;
		
	}
	
	private void buildBody() {
		if (file != null) {
			// The file part is always labelled image/jpeg and named after the file, whatever its
			// real type. With a null file, only text parts are sent.
			builder.addBinaryBody(fileFieldName, file, ContentType.create("image/jpeg"), file.getName());
		}
		
		ContentType contentType = ContentType.create("text/plain", "UTF-8");
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.addTextBody(param.getKey(), param.getValue(), contentType);
		}
	}
	
	/**
	 * Rebuilding the entity here also sets the field read by getBodyContentType. An IOException
	 * is reported as an AuthFailureError, and no body is sent.
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		try {
			entity = builder.build();
			entity.writeTo(outputStream);
		} catch (IOException e) { throw new AuthFailureError("Could not write multipart body", e); }
		return outputStream.toByteArray();
	}
	
	@Override
	public String getBodyContentType() {
		// entity is null until getBody has run, so calling this first throws NullPointerException.
		return entity.getContentType().getValue();
	}

}
