/*
 * Signs the user in through three chained server calls. A button press checks the network, both
 * input fields and the privacy box, then fetches the server's RSA public key and session id.
 * loginGateWay encrypts the password with that key and sends it with a freshly generated client
 * public key. It then decrypts the returned token with the matching client private key and stores
 * session id and token in the "net" preferences. login then sends device details, builds a
 * UserInfo from the reply, caches it with the last account name and opens the main screen.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.cache.UserCache;
import com.zentatix.scxmwxlhphone.common.newCache.NetBase;
import com.zentatix.scxmwxlhphone.entity.AccountInfo;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.model.LoginResultModel;
import com.zentatix.scxmwxlhphone.model.PublicKey;
import com.zentatix.scxmwxlhphone.network.BaseApi;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.network.URLConstant;
import com.zentatix.scxmwxlhphone.rx.RxSchedulers;
import com.zentatix.scxmwxlhphone.service.LoginService;
import com.zentatix.utils.DeviceInfoUtils;
import com.zentatix.utils.NetWorkUtils;
import com.zentatix.utils.ProgressTools;
import com.zentatix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity{
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private LoginService mLoginService;

    /**
     * Has no binding, so it is looked up in onCreate; it must be checked before a login request is
     * sent.
     */
    private CheckBox cb_privacy;

    private TextView tv_privacy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mLoginService = new LoginService();

        cb_privacy = findViewById(R.id.cb_privacy);

        tv_privacy = findViewById(R.id.tv_privacy);

        //设置下划线
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Only opens the privacy page; reading it is not required, the checkbox alone gates login.
        tv_privacy.setOnClickListener((v) -> {
            startActivity(new Intent(LoginActivity.this, WebViewCommonActivity.class));
        });

        //填充上次保存的账号（密码不保存）

        AccountInfo lastAccount = CacheManager.getUserCache().getLastAccount();

        // Only the account name is restored; the password field always starts empty.
        if (lastAccount != null) {

            etUsername.setText(lastAccount.getAccount());
        }

    }

    @OnClick(R.id.btn_login)
    public void OnClick(View view) {
        // Each check returns early with its own toast, so no request is sent unless the network is
        // up, both fields are non-blank after trimming, and the privacy box is checked.
        if (!NetWorkUtils.isNetWorkConnection(this)){
            ToastUtils.showLong("当前网络不可用，请检查网络后再次登录!");
            return;
        }

        if (!checkInput()) return;

        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastUtils.showLong(R.string.hint_input_username);
            return;
        }

        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtils.showLong(R.string.hint_input_password);
            return;
        }

        if (!cb_privacy.isChecked()) {
            ToastUtils.showLong("请阅读并同意隐私协议");
            return;
        }

        /*
         * 登陆流程：
         * 1. 请求服务器的publicKey
         * 2. 生成client的publickey和privatekey，并使用服务器publickey加密输入的密码
         * 3. 登陆得到登陆信息
         * 4. 根据登陆信息获取用户信息
         * */

        //步骤1：获取 PublicKey
        ProgressTools.showProgressDialog(this,"获取认证信息...");
        // First of the three calls; nothing is stored until the second succeeds with a user that
        // has roles.
        HttpManager.getInstance().getHttpApi().getPublicKey(URLConstant.IP+"/app/publicKey")
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<PublicKey>(this) {
                    @Override
                    public void onSuccess(PublicKey key) {
                        ProgressTools.closeProgressDialog();
                        // The key and session id are handed straight to the next step and are not
                        // kept on the activity.
                        loginGateWay(key);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 步骤1回调：登陆
     * @param publicKey 服务器返回的公钥和会话id
     */
    private void loginGateWay(PublicKey publicKey) {
        // Hutool's no-argument RSA makes a new key pair for each attempt. The public half goes to
        // the server, and the private half stays in this local object. The callback below captures
        // it to decrypt the token, so only the attempt that sent the matching key can read it.
        RSA rsa = new RSA();
        String customerPublicKey = rsa.getPublicKeyBase64();

        String userName = etUsername.getText().toString().trim();
        // Trimmed, so leading or trailing spaces in a password are dropped before encryption.
        String password = etPassword.getText().toString().trim();

        //加密用户密码 PSWStr
        Map<String,String> map = new HashMap<>();
        // userName is the trimmed text; the same value is later passed to login and cached as the
        // account.
        map.put("userName",userName);

        // Built from the Base64 key in the server reply with no private key, since this side only
        // encrypts.
        RSA serverRSA = new RSA(null, publicKey.getPublicKey());
        // encryptBase64 returns the ciphertext as Base64 text so it can travel as a plain map
        // value.
        String PSWStr = serverRSA.encryptBase64(password, KeyType.PublicKey);
        map.put("password",PSWStr);

        ProgressTools.showProgressDialog(this,"验证信息...");
        // The session id from step 1 and the client public key travel alongside the name and
        // encrypted password.
        HttpManager.getInstance().getHttpApi().loginGateWay(URLConstant.IP+"/app/login", publicKey.getSessionId(),customerPublicKey,map)
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<NetBase>(this) {
                    @Override
                    public void onSuccess(NetBase base) {
                        ProgressTools.closeProgressDialog();

                        // A successful response can still carry no user; that counts as a failed
                        // login and nothing is stored.
                        if (base.getUserInfo() ==null) {
                            ToastUtils.showLong("登陆失败，数据异常，请检查网络或账户密码是否正确。");
                            return;
                        }

                        List<String> roles = base.getUserInfo().getRoles();

                        // A user with a null or empty role list is refused before the sid and
                        // token are written.
                        if (roles == null || roles.size()<=0) {
                            ToastUtils.showLong("暂无该权限");
                            return;
                        }

                        // The token arrives encrypted with the client public key and is decrypted
                        // here with this attempt's private key before saving.
                        SPUtils.getInstance("net").put("sid",publicKey.getSessionId());
                        SPUtils.getInstance("net").put("token",rsa.decryptStr(base.getToken(), KeyType.PrivateKey));

                        login(userName,base.getUserInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showLong("登陆失败，请检查网络或账户密码是否正确。");
                    }
                });

    }

    /**
     *  登陆步骤2
     */
    private void login(String username,NetBase.user user) {

        ProgressTools.showProgressDialog(this,"登录中...");
        // This call takes only device id and model; the account name and gateway user come in as
        // this method's arguments.
        HttpManager.getInstance().getHttpApi().login(DeviceInfoUtils.getDeviceID(),DeviceInfoUtils.getSystemModel())
                .compose(RxSchedulers.io2Main())
                .subscribe(new BaseApi<LoginResultModel>(this) {
                    @Override
                    public void onSuccess(LoginResultModel resultModel) {
                        ProgressTools.closeProgressDialog();

                        // Reads the device id again rather than reusing the value sent in the
                        // request.
                        UserInfo userInfo = converToUserInfo(username,DeviceInfoUtils.getDeviceID(),resultModel);

                        // Taken from the same organLevel that is cached in UserInfo, matching what
                        // LaunchActivity sets on a later start.
                        AppConstant.LEVEL_CURRENT = userInfo.getOrganLevel();

                        // Attaches the gateway user and its roles, so the cached UserInfo carries
                        // data from both replies.
                        userInfo.setUser(user);

                        CacheManager.getUserCache().setCurrentUser(userInfo);

                        // When UserCache.isCountry() is true the global alarm switch is set off;
                        // otherwise it is left as it was.
                        if (UserCache.isCountry()) {
                            GlobalVars.setAlarmOnOff(false);
                        }

                        AccountInfo accountInfo = new AccountInfo();
                        // Saves the untrimmed field text, unlike the trimmed name used for login,
                        // so surrounding spaces come back on the next start.
                        accountInfo.setAccount(etUsername.getText().toString());

                        CacheManager.getUserCache().setLastAccount(accountInfo);

                        startMainActivity();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private boolean checkInput() {
        return true;
    }


    private void startMainActivity() {
        Intent intent = new Intent(LoginActivity.this,MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack.
        finish();
    }

    /**
     * 将登陆的返回信息转换为UserInfo
     */
    public UserInfo converToUserInfo(String username,String DeviceID,LoginResultModel resultModel){
        // Plain field copy from the reply; the device id comes from the caller, and the gateway
        // user is attached afterwards by login.
        UserInfo userInfo = new UserInfo();
        userInfo.setAccount(username);
        userInfo.setDeviceId(DeviceID);
        userInfo.setToken(resultModel.token);
        userInfo.setOrganId(resultModel.organId);
        userInfo.setOrganName(resultModel.organName);
        userInfo.setOrganLevel(resultModel.organLevel);
        userInfo.setMapRange(resultModel.mapRange);
        userInfo.setClipriKey(resultModel.CliPriKey);
        userInfo.setSerPubKey(resultModel.SerPubKey);
        userInfo.setNeedReview(resultModel.needReview);
        userInfo.setDistrictCode(resultModel.districtCode);
        userInfo.setDistrictName(resultModel.districtName);
        return userInfo;
    }
}
