/*
 * Subclass of BaseService that adds no members of its own.
 */
package com.zentatix.scxmwxlhphone.service;

public class CommonService extends BaseService {
}
