package com.zentatix.scxmwxlhphone.model;

public class LoginResultModel {
    public String CliPriKey;
    public String SerPubKey; // 服务端公钥
    public String districtCode; // 行政代码
    public String mapRange; // 地图有效范围
    public String organLevel; // 机构级别
    public String organName; // 机构名称
    public String organId; // 组织id
    public String token; // 登录成功的token，后续的交互，都基于此token进行
    /**
     * A string, so compare it with "1". Any other value, including null, means no review.
     */
    public String needReview; // 是否需要审核：1-需要；0-不需要；其他-默认，不需要审核
    public String districtName; // 当前区域名称
}
