/*
 * Layer schema for geodatabase feature layers: when its type is GeoDatabaseLayer, LoadSchemaConfig
 * reads the MaxVisibleScale value under LayerConfig from the configured XML file and keeps it for
 * getMaxVisibleScale.
 */
package com.zentatix.arcgisEx;

import com.zentatix.xml.XMLLeafNode;
import com.zentatix.xml.XMLNode;
import com.zentatix.xml.XMLParser;

import java.io.FileInputStream;

public class FeatureLayerSchema extends LayerSchemaInfo {
	//output
	private double maxVisibleScale;

	public FeatureLayerSchema(String mLayerType,
			String mLayerConfigFile) {
		this.mLayerConfigFile = mLayerConfigFile;
		// Trimmed so the type test in LoadSchemaConfig ignores surrounding spaces; a later
		// setLayerType call stores its value untrimmed.
		this.mLayerType = mLayerType.trim();
	}

	public double getMaxVisibleScale() {
		return maxVisibleScale;
	}

	@Override
	public boolean LoadSchemaConfig() {
		if (mLayerConfigFile.equals(null) || mLayerConfigFile.equalsIgnoreCase("")){
			return false;
		}
		if (mLayerType.equalsIgnoreCase("GeoDatabaseLayer")){
			XMLParser parser = new XMLParser();
			XMLNode cfgTree = null;
			
			// Parse, missing-node or number errors are only printed and leave maxVisibleScale at
			// its earlier value, 0.0 if never loaded.
			try {
				cfgTree = parser.parse(new FileInputStream(mLayerConfigFile));
				XMLNode tmpCfgNode = cfgTree.queryNode("LayerConfig");
				tmpCfgNode = tmpCfgNode.queryNode("MaxVisibleScale");
				String _tmpCfgValue = ((XMLLeafNode)tmpCfgNode.children.get(0)).value.toString().trim();
				this.maxVisibleScale = Double.parseDouble(_tmpCfgValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Also true when loading failed or when the type is not GeoDatabaseLayer and nothing was
		// read.
		return true;
	}
}
