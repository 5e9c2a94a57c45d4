/*
 * Sends a signed audit request for a feedback item and checks the signature on the reply. The
 * outgoing signature uses the cached current user's key from getClipriKey(), and the reply's Data
 * is verified against the key from getSerPubKey() before it is parsed. The result comes back as an
 * AuditStateInfo through BaseService.observe.
 */
package com.zentatix.scxmwxlhphone.service;

import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.model.AuditStateInfo;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.utils.encrypt.RSA;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

public class HotPointService extends BaseService {
    public Observable<AuditStateInfo> AuditFeeback(String FeedbackId, String AuditState, String AuditOpinion) {

        // The three values are joined with no separator, in argument order. For example,
        // FeedbackId "12", AuditState "1" and AuditOpinion "ok" give "121ok".
        String data = FeedbackId + AuditState + AuditOpinion;

        String signature = RSA.sign(data, CacheManager.getUserCache().getCurrentUser().getClipriKey());

        return observe(HttpManager.getInstance().getHttpApi().AuditFeedback(FeedbackId, AuditState, AuditOpinion, signature).map(
                        result -> {
                            // Statecode and AuditState are read from the JSON in Data only after
                            // verification succeeds.
                            if (RSA.verify(result.Data, CacheManager.getUserCache().getCurrentUser().getSerPubKey(), result.Signature)) {
                                JsonParser parser = new JsonParser();
                                JsonObject jo = (JsonObject) parser.parse(result.Data);

                                AuditStateInfo auditStateInfo = new AuditStateInfo();
                                auditStateInfo.setStatecode(jo.get("Statecode").getAsInt());
                                auditStateInfo.setAuditState(jo.get("AuditState").getAsString());
                                return auditStateInfo;

                            }

                            // When verification fails, the result carries only Statecode 51009 and
                            // AuditState is left unset.
                            AuditStateInfo auditStateInfo = new AuditStateInfo();
                            auditStateInfo.setStatecode(51009);
                            return auditStateInfo;
                        }
                )
        );
    }
}
