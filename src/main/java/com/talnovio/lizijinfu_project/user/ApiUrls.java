/*
 * Builds every server address as a string constant once, when the class loads, by joining a root
 * URL with a fixed path. The HTTP entries use baseUrl, and only the live-chat entry uses the
 * WebSocket root. Entries ending in "=" are prefixes that the caller completes by appending an id,
 * code or room number.
 */
package com.talnovio.lizijinfu_project.user;

/**
 * Addresses of the backend. The host root comes from the system property "lzjf.baseUrl"
 * (default http://127.0.0.1:8080/), the chat socket root from "lzjf.wsUrl"
 * (default ws://127.0.0.1:8081/). Both roots end with "/"; every endpoint is root + path.
 * The properties are read once, when this class loads.
 */
public final class ApiUrls {

    /**
     * Private, so no instance can be made from outside; the class only holds constants.
     */
    private ApiUrls() {
    }

    /** 服务器根地址: prefix of every relative image path in the replies. */
    public static final String baseUrl = System.getProperty("lzjf.baseUrl", "http://127.0.0.1:8080/");
    /** Same value as baseUrl. */
    public static final String BASE_URL = baseUrl;
    /** Root of the live-chat WebSocket server. */
    private static final String WS_URL = System.getProperty("lzjf.wsUrl", "ws://127.0.0.1:8081/");

    public static final String accountPointDetailUrl = baseUrl + "h5/point?id=";
    /**
     * baseUrl and WS_URL are not compile-time constants, so they must stay declared above every
     * entry that uses them; Java rejects a forward reference to them by simple name in a static
     * initializer.
     */
    public static final String addCollectArticleUrl = baseUrl + "api/addCollectArticle";
    public static final String addCollectViewPointUrl = baseUrl + "api/addCollectViewPoint";
    public static final String addCombinationsSubscribeUrl = baseUrl + "api/addCombinationsSubscribe";
    public static final String addFeedBackUrl = baseUrl + "api/addFeedBack";
    public static final String addInstallRecordUrl = baseUrl + "api/addInstallRecord";
    public static final String addInternalReferenceSubscribeUrl = baseUrl + "api/addInternalReferenceSubscribe";
    public static final String addStockAskUrl = baseUrl + "api/addStockAsk";
    public static final String analysisListUrl = baseUrl + "api/analysisList";
    public static final String analysisLiveUrl = baseUrl + "api/analysisLive";
    /**
     * Like the other h5/ entries, this is a prefix that needs the id appended; most api/ entries
     * are complete as they stand, and stockDetailUrl is the exception.
     */
    public static final String answersContentUrl = baseUrl + "h5/answer?id=";
    public static final String appVersionUrl = baseUrl + "api/appVersion";
    public static final String appraisalListUrl = baseUrl + "api/appraisalList";
    public static final String appraisalStockContentUrl = baseUrl + "h5/appraisal?id=";
    public static final String articleContentUrl = baseUrl + "api/articleContent";
    public static final String articleDetailUrl = baseUrl + "h5/article?id=";
    public static final String articleRecommendListUrl = baseUrl + "api/articleRecommendList";
    public static final String askSharesUrl = baseUrl + "api/askShares";
    public static final String askStockCountUrl = baseUrl + "api/askStockCount";
    public static final String askStockListUrl = baseUrl + "api/askStockList";
    public static final String batchDelCollectUrl = baseUrl + "api/batchDelCollect";
    /**
     * Because each value is computed at class load, setting lzjf.baseUrl after ApiUrls has first
     * been used changes none of these strings.
     */
    public static final String checkTokenUrl = baseUrl + "api/checkToken";
    public static final String collectArticleListUrl = baseUrl + "api/collectArticleList";
    public static final String combinationDetailUrl = baseUrl + "api/combinationDetail";
    public static final String combinationStockListUrl = baseUrl + "api/combinationStockList";
    public static final String delCollectUrl = baseUrl + "api/delCollect";
    public static final String editDiscribeUrl = baseUrl + "api/editDiscribe";
    public static final String editUserNameUrl = baseUrl + "api/editUserName";
    public static final String editUserSexUrl = baseUrl + "api/editUserSex";
    public static final String expertsAnswerUrl = baseUrl + "api/expertsAnswer";
    public static final String forgotPasswordUrl = baseUrl + "api/forgotPassword";
    public static final String internalReferenceListUrl = baseUrl + "api/internalReferenceList";
    public static final String internalReferenceNoteContentAUrl = baseUrl + "api/internalReferenceNoteContentA";
    public static final String internalReferenceNoteListAUrl = baseUrl + "api/internalReferenceNoteListA";
    public static final String investAppraisalListUrl = baseUrl + "api/investAppraisalList";
    public static final String investCombinationListUrl = baseUrl + "api/investCombinationList";
    public static final String investPointListUrl = baseUrl + "api/investPointList";
    public static final String investerDetailUrl = baseUrl + "api/investerDetail";
    public static final String liveChatUrl = WS_URL + "ws/liveChat?LiveRoomID=";
    public static final String liveRoomAllListUrl = baseUrl + "api/liveRoomAllList";
    public static final String loginUrl = baseUrl + "api/login";
    public static final String masterOperateUrl = baseUrl + "api/masterOperate";
    public static final String myCombinationListUrl = baseUrl + "api/myCombinationList";
    public static final String myConcernListUrl = baseUrl + "api/myConcernList";
    public static final String myStockUrl = baseUrl + "api/myStock";
    public static final String mySubscribeListUrl = baseUrl + "api/mySubscribeList";
    /**
     * All values are plain strings with no encoding applied, so anything appended to a prefix
     * entry must already be URL-safe.
     */
    public static final String noticeListUrl = baseUrl + "api/noticeList";
    public static final String operateRecordListUrl = baseUrl + "api/operateRecordList";
    public static final String personalInfoUrl = baseUrl + "api/personalInfo";
    public static final String phoneRegisterUrl = baseUrl + "api/phoneRegister";
    public static final String pointDetailUrl = baseUrl + "api/pointDetail";
    public static final String pointListUrl = baseUrl + "api/pointList";
    public static final String recordListUrl = baseUrl + "api/recordList";
    public static final String referenceColumnUrl = baseUrl + "api/referenceColumn";
    public static final String referenceListUrl = baseUrl + "api/referenceList";
    public static final String replyListUrl = baseUrl + "api/replyList";
    public static final String resetPasswordUrl = baseUrl + "api/resetPassword";
    public static final String revokeSubscribeAnalysisUrl = baseUrl + "api/revokeSubscribeAnalysis";
    public static final String searchResultUrl = baseUrl + "api/searchResult";
    public static final String sendRegisterCodeUrl = baseUrl + "api/sendRegisterCode";
    public static final String specialistUrl = baseUrl + "api/specialist";
    /**
     * This is the one api/ prefix: the stock code goes after "code=", and any further query
     * parameter must then start with "&".
     */
    public static final String stockDetailUrl = baseUrl + "api/stockDetail?code=";
    /**
     * stockIndexTimelineUrl and stockTimeLineUrl differ in case as well as prefix ("Timeline"
     * against "TimeLine"), and each path is sent exactly as written.
     */
    public static final String stockIndexTimelineUrl = baseUrl + "api/stockIndexTimeline";
    public static final String stockKlineUrl = baseUrl + "api/stockKline";
    public static final String stockListUrl = baseUrl + "api/stockList";
    public static final String stockNameUrl = baseUrl + "api/stockName";
    public static final String stockQuestionsHomeUrl = baseUrl + "api/stockQuestionsHome";
    public static final String stockRankingListUrl = baseUrl + "api/stockRankingList";
    public static final String stockRealtimeKUrl = baseUrl + "api/stockRealtimeK";
    public static final String stockTimeLineUrl = baseUrl + "api/stockTimeLine";
    public static final String subscribeAnalysisUrl = baseUrl + "api/subscribeAnalysis";
    public static final String teacherLiveChatRecordListUrl = baseUrl + "api/teacherLiveChatRecordList";
    public static final String uploadHeadPhotoUrl = baseUrl + "api/uploadHeadPhoto";
    public static final String validateCodeUrl = baseUrl + "api/validateCode";
    /**
     * Path segments such as vedioLiveRoom are sent exactly as spelled here, so each name must
     * match the server's path character for character.
     */
    public static final String vedioLiveRoomUrl = baseUrl + "api/vedioLiveRoom";
}
