/*
 * Holds the raw text found inside an element as a child node in the tree.
 */
package com.zentatix.xml;

/**
 * 文本节点，value 为元素内的文本
 */
public class XMLLeafNode extends XMLNode {
    public String value;

    public XMLLeafNode(String value) {
        this.value = value;
    }
}
