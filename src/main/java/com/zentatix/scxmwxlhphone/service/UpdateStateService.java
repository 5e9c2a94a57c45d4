/*
 * Each instance owns its own HotPointService and ReentrantLock, both created when the object is
 * built.
 */
package com.zentatix.scxmwxlhphone.service;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UpdateStateService extends BaseService {

    private HotPointService mHotPointService = new HotPointService();

    private Lock lock = new ReentrantLock();
}
