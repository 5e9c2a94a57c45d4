/*
 * Represents an element by its name and ordered children, which may be further elements or text
 * leaves, and finds descendants by a slash-separated path of element names.
 */
package com.zentatix.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * XML 元素节点。XMLParser 返回的根是文档节点（name 为 null），其子节点才是顶层元素
 */
public class XMLNode {
    public String name;
    public List<XMLNode> children = new ArrayList<>();

    public XMLNode() {
    }

    public XMLNode(String name) {
        this.name = name;
    }

    /**
     * 按 "A/B/C" 路径查找子孙元素，每一级取第一个同名子元素；找不到返回 null
     */
    public XMLNode queryNode(String path) {
        XMLNode node = this;
        // Empty segments are skipped, so "/A//B/" walks the same as "A/B", and an empty path
        // returns this node itself.
        for (String part : path.split("/")) {
            if (part.length() == 0) {
                continue;
            }
            XMLNode found = null;
            for (XMLNode child : node.children) {
                // Text leaves never match, and only the first element with the name is followed,
                // so later siblings with the same name cannot be reached by a path.
                if (!(child instanceof XMLLeafNode) && part.equals(child.name)) {
                    found = child;
                    break;
                }
            }
            if (found == null) {
                return null;
            }
            node = found;
        }
        return node;
    }
}
