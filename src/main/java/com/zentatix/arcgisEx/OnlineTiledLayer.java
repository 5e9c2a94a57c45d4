/*
 * Tiled map layer that downloads each tile over HTTP from a URL template taken from a
 * TiledLayerSchemaInfo's data source. The constructor decodes the template, replaces a bracketed
 * comma list of servers with {q}, builds the tile grid from the schema's origin, scales,
 * resolutions, level count, DPI and tile size, and prepares a blank 256x256 PNG. getTile fills
 * {q}, {x}, {y} and {z} for each request and returns the blank image when a download fails.
 */
package com.zentatix.arcgisEx;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.esri.android.map.TiledServiceLayer;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OnlineTiledLayer extends TiledServiceLayer {
	/**
	 * Index of the next server slot; getUrl writes this number, not the server name, in place of
	 * {q}.
	 */
	private int mServerIndex = 0;
	private String[] mServers;
	private String mUrl;
	private TiledLayerSchemaInfo mSchema;
	private byte[] mNoDataImage;

	public OnlineTiledLayer(TiledLayerSchemaInfo schemaInfo) {
		super("required");

		if(schemaInfo.equals(null))
			return;
		
		this.mSchema = schemaInfo;
		
		this.mUrl = this.mSchema.getDataSource();
		// Decoded before the patterns are matched, so percent-escaped brackets or braces in the
		// stored source become literal.
		this.mUrl = URLDecoder.decode(mUrl);
		
		// getServerParams also rewrites mUrl, so it must run after mUrl is set.
		mServers = getServerParams(this.mUrl);

		init();
	}

	private void init() {
		initLayerParams();
		mNoDataImage = getNoDataImage();
	}

	private byte[] getNoDataImage() {
		Bitmap noTileImage = Bitmap.createBitmap(256, 256,Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		noTileImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
		return bos.toByteArray();
	}

	private void initLayerParams() {
		
		try {
			this.setFullExtent(mSchema.getFullExtent());
			this.setDefaultSpatialReference(SpatialReference.create(mSchema.getWKID()));

			Point tileOrigin = new Point();
			tileOrigin.setXY(mSchema.getTileOriginX(), mSchema.getTileOriginY());
			
			this.setTileInfo(new TileInfo(tileOrigin, mSchema.getScale(),mSchema.getResolutions(), mSchema.getLevelCount(), mSchema.getDPI(), mSchema.getTileRows(), mSchema.getTileCols()));
			super.initLayer();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected byte[] getTile(int level, int col, int row) {
		byte[] data = null;
		HttpURLConnection con = null;
		try {
			ByteArrayOutputStream tileBuffer = new ByteArrayOutputStream();
			URL url = new URL(getUrl(level, col, row));
			byte[] byteBuffer = new byte[1024];
			int readLength = 0;
			con = (HttpURLConnection) url.openConnection();
			con.connect();
			BufferedInputStream bis = new BufferedInputStream(con.getInputStream());

			while ((readLength = bis.read(byteBuffer)) > 0) 
				tileBuffer.write(byteBuffer, 0, readLength);

			bis.close();
			con.disconnect();
			data = tileBuffer.toByteArray();
		} catch (Exception e) {
			data = null;
			// Releases the stream and the connection the failure left open.
			if (con != null)
				con.disconnect();
		}
		// A failed download gives the shared blank tile rather than null.
		return data == null ? mNoDataImage : data;
	}


	private String getUrl(int level, int col, int row) {

		String url = mUrl;
		// 如果存在多个服务器的话
		if (mServers != null) {
			// With three servers, successive calls write 0, 1, 2, 0, 1 and so on; the counter is
			// not synchronized across concurrent tile requests.
			url = url.replace("{q}", mServerIndex + "");
			mServerIndex++;
			if (mServerIndex > mServers.length - 1) {
				mServerIndex = 0;
			}
		}

		url = url.replace("{x}", col + "");
		url = url.replace("{y}", row + "");
		url = url.replace("{z}", level + "");

		if(TextUtils.isEmpty(url)) {
			
		}
		
		return url;
	}
	
	private String[] getServerParams(String url) {
		String param = "";
		String[] result = null;
		Pattern regex = Pattern.compile("\\[([^\\[\\]]+)\\]"); // 表达式
		Matcher m = regex.matcher(url);
		// When several bracketed groups exist, only the last one is kept; with none, result stays
		// null and no server rotation happens.
		while (m.find()) {
			param = m.group(1);
			result = param.split(","); // 参数数组
		}
		// Example: for a template containing [a,b,c], result is {a, b, c} and that text becomes
		// {q}.
		mUrl = mUrl.replace("[" + param + "]", "{q}");
		return result;
	}
}
