/*
 * Holds the server base URLs and endpoint paths as mutable static strings. The three base URLs and
 * ALIAS_ID are read through SPreferenceUtil when the class is first initialized, each falling back
 * to its default when nothing is stored. The H5 page URLs are concatenated from BASE_URL_BY_JAVA
 * at that same moment. Most other entries are relative paths with no host and no leading slash.
 */
package com.lorrotra.citizens;

import com.lorrotra.citizens.utils.SPreferenceUtil;

/**
 * Declared abstract so it is not instantiated; every member is static.
 */
public abstract class ApiConfig {

    /**
     * Static initializers run once, top to bottom, so the values read here exist before the
     * concatenations below use them. Each default ends in a slash, so a relative path can be
     * appended directly.
     */
    public static String BASE_URL_BY_JAVA = SPreferenceUtil.getValue("BASE_URL_BY_JAVA","https://lessee.rental-app.example/lessee/");
    public static String BASE_URL_BY_PHP = SPreferenceUtil.getValue("BASE_URL_BY_PHP","https://appclock.rental-app.example/");
    /**
     * Read from the ONLINE_ENVIROMENT preference key, falling back to the pay default.
     */
    public static String BASE_PAY_URL = SPreferenceUtil.getValue("ONLINE_ENVIROMENT","https://pay.rental-app.example/pay/");

    public static String ALIAS_ID = SPreferenceUtil.getValue("ALIAS_ID","prod_cd_");

    public static String IDENTITY_INFO = BASE_URL_BY_JAVA + "chudaoH5/clinformation.html";//租客身份信息页面
    public static String CONTACT_CUSTOMER = BASE_URL_BY_JAVA + "chudaoH5/contactService/contactkf.html";//联系客服页面
    public static String WECHAT_CONTACT_CUSTOMER = BASE_URL_BY_JAVA + "chudaoH5/wechatkf.html";//微信联系客服页面
    public static String REPAIR_RECORD = BASE_URL_BY_JAVA + "chudaoH5/contactService/repairList.html";//报修记录页面

    /**
     * Ends in "?id=", so a value appended to it, such as RECORD_LIST + 42, becomes the id query
     * parameter.
     */
    public static String RECORD_LIST = BASE_URL_BY_JAVA + "chudaoH5/recordlist.html?id=";//开锁记录页面
    /**
     * From here on, relative paths carry no leading slash, matching the trailing slash of the base
     * URLs.
     */
    public static String GET_PHONE_CODE_BY_JAVA = "sms/sendCode"; //新接口获取验证码
    public static String GET_PHONE_CODE_BY_PHP = "yylock/sendmsg"; //老接口获取验证码

    public static String LOGIN_URL_BY_JAVA = "user/login"; //新接口登录
    public static String LOGIN_URL_BY_PHP = "yylock/login"; //老接口登录
    public static String LOGINOUT_URL = "user/loginOut";  //登出
    /**
     * Contains a %s placeholder, so String.format(REMOTE_UNLOCK_URL, "7") gives yylock/7/open.
     * Concatenating without formatting would leave the literal %s in the path.
     */
    public static String REMOTE_UNLOCK_URL = "yylock/%s/open"; //远程开锁
    public static String OPEN_GAURD = "lock/openLock"; //智能门锁新接口开锁
    public static String GET_USER_LOCKLIST = "lock/getUserLockList";  //智能门锁新接口 获取智能门锁列表
    public static String GET_USER_ROOM_LIST = "lock/getUserRoomList";  //智能门锁新接口 获取用户门禁列表
    public static String ADD_AUTHORIZATION = "lock/addpwd"; //新增授权
    public static String OPERATION_PWD = "lock/operationpwd";  //操作密码前验证
    /**
     * Differs from UPDATE_PASSWORD_URL (lock/updatePwd) only in letter case. The two are distinct
     * path strings and are not interchangeable.
     */
    public static String UPDATE_PASSWORD = "lock/updatepwd";  //修改密码
    public static String DELETE_PASSWORD = "lock/delpwd";  //删除密码

    public static String GET_USER_INFO_URL = "user/getUserInfo"; //获取用户信息
    public static String GET_CONTRACT_INFO_URL = "contract/getContractInfo"; //个人信息
    public static String GET_OPERATOR_INFO_URL = "operator/getOperatorInfo"; //运营商信息
    public static String GET_BILL_LIST_URL = "bill/getBillList"; //账单列表
    public static String GET_BILL_DETAIL_URL = "bill/detail"; //账单详情
    public static String PAY_BILL_URL = "pay/app"; //支付
    public static String QUERY_ORDER = "pay/getOrder"; //查询订单状态
    public static String UPDATE_APP_URL = "app/version"; //检测app更新

    public static String GET_BACK_LOG = "user/getBacklog";
    public static String CONTRACT_URL = "contract/relet"; //续签
    public static String OPEN_DOOR_SUCCESS = "yylock/openback"; //开锁成功
    public static String CRASH_LOG_URL = "app/log"; //上传崩溃日志
    public static String GET_LOCK_USER_AUTH_LIST_URL = "lock/getLockUserAuthList"; //获取授权用户列表
    public static String LONG_AUTH_URL = "lock/addUserAuth"; //添加长期授权
    public static String TEMP_AUTH_URL = "lock/addTempAuth"; //添加临时授权
    /**
     * Its casing differs from UPDATE_PASSWORD, and NEW_UPDATE_PASSWORD_URL further down is a
     * third, separate path.
     */
    public static String UPDATE_PASSWORD_URL = "lock/updatePwd"; //修改密码
    public static String GET_LOCK_ACCOUNT_MANAGE_URL = "lock/getLockAccountManage"; //获取账户用户管理
    public static String DELETE_AUTH_ACCOUNT_URL = "lock/delAuth"; //删除授权账号
    public static String ADD_ID_CARD_URL = "lock/addIdcard"; //添加卡用户
    public static String UPDATE_NICKNAME_URL = "lock/updateNickName"; //修改昵称
    //----------------  电子合同
    public static String GET_CONTRACT_LIST = "contract/getContractList"; //合同列表
    public static String GET_CONTRACT_INFO_DETAILED = "contract/getContractInfoDetailed"; //合同详细页面
    public static String CANCEL_CONTRACT = "contract/cancelContract"; //取消合同
    public static String SIGN_CONTRACT = "contract/signContract"; //提交签名
    public static String SEND_CONTRACT_CODE = "sms/sendContractCode"; //获取短信验证码
    /**
     * Like the page URLs at the top, this is joined to BASE_URL_BY_JAVA once, at initialization.
     */
    public static String ABOUT_NEWCITIZENS = BASE_URL_BY_JAVA + "chudaoH5/about.html";
    public static String REAL_NAME_AUTH = BASE_URL_BY_JAVA + "chudaoH5/attestation.html";//实名认证欢迎页面
    public static String LOGIN_AGREEMENT = "";//登录协议地址
    /**
     * An absolute URL that uses no base. It ends in "sid=", so a value appended to it fills the
     * last query parameter.
     */
    public static String ELECTRONIC_CONTRACT = "https://openapi.bestsign.info/fe/intf/v2/#/previewSign?developerId=YOUR_DEVELOPER_ID&rtick=15300934798930&signType=token&sign=YOUR_SIGN_TOKEN&catalogId=7193800508812434275&signerAccount=00000000000&dpi=96&sid=";//电子合同地址
    public static String GET_CONTRACT_URL = "contract/getContractUrl";//合同URL  电子合同
    /**
     * ELECTRONIC_SIGN and USER_AGREEMENT are joined to BASE_URL_BY_JAVA once, at initialization,
     * like the other page URLs.
     */
    public static String ELECTRONIC_SIGN = BASE_URL_BY_JAVA + "chudaoH5/electsign.html";//电子发签界面
    public static String USER_AGREEMENT = BASE_URL_BY_JAVA + "chudaoH5/protocol.html";//用户协议界面
    public static String CONTRACT_SUCCESS = "contract/contractSuccess"; //签约成功
    public static String OCRSCAN_URL = "personAuth/ocrScan"; //身份证认证
    public static String PHOTO_AUTH = "personAuth/photoAuth"; //上传人像
    public static String CHANGE_INFO = "personAuth/changeInfo"; //修改身份信息
    public static String LOGIN_LOG_URL = "app/loginLog"; //登录日志
    public static String SUGGESTION_URL = "app/suggestion"; //意见反馈

    public static String GET_RPBASIC_TOKEN = "personAuth/getRPBasicToken"; //阿里云生成token
    public static String GET_AUTH_RESULT = "personAuth/getAuthResult"; //阿里云获取认证结果

    public static String CONFIG_AUTH = "user/configAuth"; //授权管理

    public static String GPS_LOCATION = "app/gpsLocation"; //GPS数据上传

    public static String DATA_RECORD = "app/dataRecord"; //数据统计

    /**
     * Coexists with GET_BILL_DETAIL_URL (bill/detail); both paths remain defined and distinct.
     */
    public static String GET_BILL_DETAIL_URL_NEW = "bill/detailv1_5"; //账单详情

    public static String GET_GAURD_PASSWORD = "lock/setRkePwd"; //遥控器配置接口（智能门卫）

    /**
     * The entries from here to ADD_ID_CARD_LONG_URL are all relative paths under lock/, like the
     * earlier lock entries.
     */
    public static String SMART_LOCK_URL = "lock/getIntelligentLockList";  //智能锁列表
    public static String SMART_LOCK_DETAIL_URL = "lock/getIntelligentLockDetails";  //智能锁详情
    public static String DELETE_AUTH_LONG_URL = "lock/delAuthLong";  //智能锁授权页面（删除权限）
    public static String NEW_UPDATE_PASSWORD_URL = "lock/updatePwdLong";  //修改密码

    public static String ALI_PAY_URL = "alipay/app";  //阿里支付

    public static String GET_CORES_INDENTLIST_URL = "lock/getCoResidentList";  //获取同住人列表
    public static String GET_CORESIDENT_DETAILS = "lock/getCoResidentDetails";  //同住人详情

    /**
     * ADD_TEMP_AUTHLONG_URL and ADD_ID_CARD_LONG_URL sit alongside TEMP_AUTH_URL and
     * ADD_ID_CARD_URL above as separate paths.
     */
    public static String ADD_TEMP_AUTHLONG_URL = "lock/addTempAuthLong";  //添加临时授权
    public static String GET_ACCOUNT_DETAILS_URL = "lock/getAccountDetails";  //账号用户管理详情
    public static String ADD_ID_CARD_LONG_URL = "lock/addIdcardLong";  //添加卡用户


    public static String UPDATE_PHONE = "user/updPhone"; //修改手机号
    public static String UPDATE_PHONE_CODE = "sms/updPhoneCode"; //更换手机号验证码
    public static String UPDATE_USER_HEADER = "user/updHead"; //上传头像


    //smart guard
    public static String SMART_GUARD_LIST = "rke/getRkeList";

    /**
     * The rke entries share one path prefix and, like the rest, carry no host.
     */
    public static String GET_RKE_INFO = "rke/getRkeInfo";

    public static String UPLOAD_PERMISSIONS = "rke/newZgRkePwd";

    public static String GET_RKE_PWD_DETAIL_INFO = "rke/getRkePwdDetailInfo";

    public static String SET_SMALL_GUARD_LONG_PWD = "rke/addPwd";

    public static String SET_SMALL_SMART_GUARD_TEMP_PWD = "rke/addTempPwd";

    public static String DELETE_SMALL_GUARD_TEMP_PWD = "rke/delTempPwd";

    public static String GET_USER_ROOM_UID = "rke/getUserRoomUid";
    public static String DELETE_BIG_SMART_GUARD= "rke/delFace";

    //登录
    public static String PWD_LOGIN = "user/pwdLogin";//密码登陆
    public static String SET_LOGIN_PASSWORD = "user/addPwd";//设置登入密码
    public static String FACE_LOGIN = "user/faceLogin";//人脸登陆
    public static String UPDATE_LOGIN_PWD_CODE = "user/updatePwdCode";
    public static String RESET_PWD = "user/resetPwd"; //重设密码
    /**
     * Kept distinct from GET_RPBASIC_TOKEN above, though both sit under personAuth/.
     */
    public static String GET_LOGIN_RPBASICTOKEN = "personAuth/getLoginRPBasicToken";//阿里云生成登入token

    /**
     * The bluetooth entries are plain relative paths, appended to a base the same way as the
     * others.
     */
    public static String UPDATE_SECRETKEY_STATUS = "bluetooth/updateSecretKeyStatus";  //更新秘钥状态
    public static String GET_SECRET_KEY = "bluetooth/getSecretKey"; //获取密钥数据
    public static String UPDATE_PWD_MESSAGE = "bluetooth/getUpdatePwdMessage";  //获取修改密码信息
    public static String GET_ADD_IDCARD_MESSAGE = "bluetooth/getAddIdcardMessage";  //获取授权用户领卡信息
    public static String GET_ADD_TEMP_AUTH_MESSAGE = "bluetooth/getAddTempAuthMessage";  //获取添加临时用户授信息
    public static String GET_DELECT_AUTH_MESSAGE = "bluetooth/getDelAuthMessage";  //获取删除授权信息
    //报警
    public static String BLUETOOTH_ALERT = "lock/bluetoothAlert";  //报警通知
    //维修
    public static String QUERY_REPAIR_ROOM_LIST = "repair/queryRepairRoomList";  //查询房间列表
    public static String UPLPAD_PHOTO = "repair/uploadPhoto";  //上传图片
    public static String SUBMIT_REPAIR = "repair/submitRepair";  //提交维修工单
    /**
     * Shares the no-slash relative form even though the path ends in h5.
     */
    public static String CCB_PAY = "ccbpay/h5";  //建行支付


    /**
     * Request and response paths come in Req/Res pairs for binding, fingerprints and cards. Lock
     * opening and hardware login are split into entries named Step1 and Step2.
     */
    public static String BIND_LOCK = "gdLock/bindLockReq"; /*绑定锁*/
    public static String BIND_LOCK_SUCCESS = "gdLock/bindLockRes";/*绑定锁成功*/
    public static String BT_LOCK_KEY = "gdLock/openLockStep1Req"; /*开锁加密的 token */
    public static String BT_LOCK_PWD = "gdLock/openLockStep2Req";/*开锁密码*/
    /**
     * Its first segment is Lock, not gdLock as in its neighbours; the path is used exactly as
     * written.
     */
    public static String BT_OPEN_SUCCESS = "Lock/openLockRes"; /*开锁成功*/
    public static String LOGIN_HARD_LOGIN ="gdLock/loginStep1Req";/*登录硬件*/
    public static String LOGIN_HARD_LOGIN_TWO ="gdLock/loginStep2Req";/*登录硬件*/
    public static String ADD_FINGER ="gdLock/addFingeReq";/*添加指纹*/
    public static String ADD_FINGER_SUCCESS ="gdLock/addFingeRes";/*添加指纹成功*/
    public static String DELETE_FINGER ="gdLock/delFingeReq";/*删除指纹*/
    public static String ADD_CARD ="gdLock/addCardReq";/*添加卡*/
    public static String ADD_CARD_SUCCESS ="gdLock/addCardRes";/*添加卡成功*/
    public static String DELETE_CARD ="gdLock/delCardReq";/*删除卡*/
}
