package com.zentatix.scxmwxlhphone.service;

/**
 * Subclass of BaseService that adds no members of its own.
 */
public class LoginService extends BaseService {
}
