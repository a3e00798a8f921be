/*
 * Drives the dialer screen: a number field with its numpad and erase button, a call-log list, a
 * contact search list, a banner carousel and the buttons that place calls. Typing into the field
 * fires onInputNumberChanged, which switches from the call log to a contact list that
 * AsyncGetContacts fills in the background. The call button asks the server for a call token
 * through RxJava, then opens ActivityWaiting either with channel parameters (type 1, after a
 * permission check) or with only the number (type 2). A single repeating task moves the banner
 * every few seconds by posting SCROLL_VIEW_PAGE to mHandler; updateView, onPause and onDestroy
 * start, cancel and shut it down under synchronized methods. The static instance is set in
 * initView after viewInit has found the views, and cleared in onDestroy, so other screens can
 * reach the dialer only while it is alive.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solreren.hidecall.databinding.ActivityDialerBinding;
import cn.solreren.hidecall.models.BannerItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.DataChangeEvent;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;

import com.call.myyb.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zaldalor.mylibrary.network.ToolNetWorkApi;
import com.zaldalor.mylibrary.tool.ReadPackActivity;
import com.zaldalor.mylibrary.tool.RedPacketMarqueeViewAdapter;
import com.zaldalor.mylibrary.tool.SignNewUserDialog;
import com.zaldalor.mylibrary.tool.WebLibActivity;
import com.zaldalor.mylibrary.util.AnimatorSetUtil;
import com.zaldalor.mylibrary.util.PermissionDetectionUtil;
import com.zaldalor.mylibrary.util.ad.AdConfigUtil;
import com.zaldalor.mylibrary.util.user.LoginUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import talvimex.sip.contacts.ContactsWrapper;
import talvimex.sip.models.MyCallLogInfo;
import talvimex.sip.ui.utils.AddressAware;
import talvimex.sip.ui.utils.AddressText;
import talvimex.sip.ui.utils.EraseButton;
import talvimex.sip.ui.utils.QuickAlphabeticBar;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.CallLogManager;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.MyConfig;
import talvimex.sip.utils.StringTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityDialer extends BaseActivity<ActivityDialerBinding> implements View.OnClickListener, AddressText.InputNumberChangedListener, AdapterView.OnItemClickListener {
	/**
	 * Set in initView and reset to null in onDestroy, so getInstance returns null before the views
	 * are ready and after the activity is gone.
	 */
	private static ActivityDialer instance;

	/**
	 * Key for the typed number, saved in onSaveInstanceState and read back in
	 * onRestoreInstanceState so the field survives recreation.
	 */
	private static final String CURRENT_ADDRESS = "talvimex.lr.current-address";
	/**
	 * Key for mPreventDoubleCallOnRotation, so a recreated activity does not replay an
	 * outgoing-call intent it has already handled.
	 */
	private static final String PREVENT_DOUBLE_CALL = "prevent_call_on_phone_rotation";
	/**
	 * The same two keys are read from each contact's ContentValues and written into the row maps
	 * in AsyncGetContacts.onPostExecute, so both sides must use the same names.
	 */
	private static final String LIST_ITEM_NAME = "name";
	private static final String LIST_ITEM_NUMBER = "number";
	
	/**
	 * Item ids added in onCreateContextMenu and matched in onContextItemSelected.
	 */
	public static final int MENU_ITEM_ADD = 1;
	public static final int MENU_ITEM_DELETE_CALL = 2;
	private boolean bAutoAnswer = false;

	private EditText search_view;

	/**
	 * Replaced by a new ContactsAdapter on every setAdapter call.
	 */
	private BaseAdapter adapter;
	private QuickAlphabeticBar alpha;
	private EraseButton erase;
	private TextView tvCallLogs, tvContacts;
	private View vCallLogs, vContacts;
	private ListView personList;
	private ListView callLogList;
	private ListView contactList;


	/**
	 * Shared by the banner download in viewInit and the call record request in start96CallBack.
	 */
	private CallApiService mCallApiService = new CallApiService();
	
	/**
	 * Set to true by newOutgoingCall once the intent data has been used, stored in the saved
	 * state, and read in onCreate to skip checkIfOutgoingCallIntentReceived after recreation.
	 */
	private boolean mPreventDoubleCallOnRotation;
	/**
	 * Message code that the timer task sends and mHandler.handleMessage acts on.
	 */
	protected static final int SCROLL_VIEW_PAGE = 111;
	private static final String TAG = "ActivityDialer";
	public static ActivityDialer getInstance() {
		return instance;
	}

	// -----------------------------------------------------------------------
	// Banner轮播图
	protected static final long SCROLL_TIME = 5;

	protected ViewPager bannerViewPager;
	protected SmartTabLayout bannerViewPagerTab;
	protected SectionsPagerAdapter bannerSectionsPagerAdapter;
	/**
	 * Holds one fragment per banner item. setViewPagerAdapter rebuilds it, and mHandler uses its
	 * size to decide when to wrap back to the first page.
	 */
	protected final List<Fragment> mFragmentBannerList = new ArrayList<>();
	// -----------------------------------------------------------------------
	// 广告轮播图
	private View vBanner;

	public ActivityDialer() {
		super(R.layout.activity_dialer);
	}

	public AddressText getAddress() {
		return mAddress;
	}

	public String getAddressNumber() {
		return mAddress.getText().toString();
	}

	private AddressText mAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A first launch has no saved state, so the flag is false and the intent is checked. After
		// recreation the stored value decides.
		mPreventDoubleCallOnRotation =  savedInstanceState != null && savedInstanceState.getBoolean(PREVENT_DOUBLE_CALL, false);

		if (!mPreventDoubleCallOnRotation) {
			checkIfOutgoingCallIntentReceived();
		}
	}

	protected void initView() {
		// Must run first, because every line below and most other methods use the views it looks
		// up.
		viewInit();
		instance = this;
		// EventBus throws if the same subscriber registers twice, so the check keeps a repeated
		// initView from failing.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Dereferences the TabHomeActivity instance directly, so that screen must already exist
		// when this runs.
		TabHomeActivity.getInstance().checkPermission();

		if (!LoginUtil.INSTANCE.isLogin()) {
			// When not logged in, a login request starts and redPacketMsg is posted to run 1000 ms
			// later on the UI thread instead of running immediately.
			ToolNetWorkApi.login(this, CallBackPreferencesWrapper.getInstance().getUsername());
			binding.getRoot().postDelayed(this::redPacketMsg, 1000);
		}else {
			redPacketMsg();
		}

		// 显示小红圆点
		if (AdConfigUtil.INSTANCE.getConfigDto().is_ad_reward() != 0) {
			// A non-zero is_ad_reward shows both the red badge and its entry layout, and 0 hides
			// both. redPacketMsg also checks for the value 2 to show the new-user dialog.
			binding.redSign.setVisibility(View.VISIBLE);
			binding.layoutRed.setVisibility(View.VISIBLE);

		} else {
			binding.redSign.setVisibility(View.GONE);
			binding.layoutRed.setVisibility(View.GONE);
		}


		// 缩小放大 红色气泡按钮
		AnimatorSetUtil.INSTANCE.scaleAnimationMain(binding.redSign);

		// 设置红包跳转
		binding.layoutRed.setOnClickListener(view -> {
			ReadPackActivity.Companion.start(view.getContext());
		});
	}

	@Override
	protected void onPostResume() {
		// The call log is reloaded from CallLogManager on each resume while it is the visible
		// list, so entries added while the screen was away appear. Otherwise focus goes to the
		// contact list.
		if(callLogList.getVisibility() == View.VISIBLE){
			getAllCallLog();
			callLogList.requestFocus();
		}
		else {
			contactList.requestFocus();
		}

		// Restarts the banner timer that onPause cancelled.
		updateView();

		super.onPostResume();

	}

	// -----------------------------------------------------------------------
	// 启动广告轮播图定时器
	private ScheduledExecutorService scheduledExecutorService = null;
	/**
	 * Handle of the one repeating banner task. It and the executor are changed only inside the
	 * synchronized timer methods.
	 */
	private ScheduledFuture scheduledFuture = null;
	/**
	 * Creates a one-thread scheduler the first time and later cancels the existing task, so at
	 * most one repeating task exists. The task starts after SCROLL_TIME (5 s) and repeats every 5
	 * s, so the first page change comes 5 s after each call.
	 */
	protected synchronized void updateView() {
		if (null == scheduledExecutorService) {
			scheduledExecutorService = Executors.newScheduledThreadPool(1);
		} else {
			cancelScheduledFuture();
		}

		try {
			// The Thread object is only used as a Runnable and is never started. Its run only
			// sends a message, so the page change itself happens on mHandler's thread.
			scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(new Thread("updateView") {
				@Override
				public void run() {
					super.run();

					mHandler.sendEmptyMessage(SCROLL_VIEW_PAGE);
				}
			}, SCROLL_TIME, SCROLL_TIME, TimeUnit.SECONDS);
		} catch (RejectedExecutionException e) {
			LogTools.debug(getClass(), "ScheduledFuture->RejectedExecutionException:" + e.getMessage());
		}
	}

	protected synchronized void cancelScheduledFuture() {
		if (null != scheduledFuture) {
			// cancel(true) interrupts a running tick. The executor is kept so updateView can
			// schedule on it again.
			scheduledFuture.cancel(true);
			scheduledFuture = null;
		}
	}

	protected synchronized void stopScheduledFuture() {
		cancelScheduledFuture();

		// Shuts down and clears the executor so that a later updateView builds a new one rather
		// than scheduling on a dead one.
		if (null != scheduledExecutorService) {
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that creates it, here the thread
	 * constructing the activity, so handleMessage runs there.
	 */
	protected final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SCROLL_VIEW_PAGE) {
				if (bannerViewPager != null) {
					int current = bannerViewPager.getCurrentItem();
					int next;
					// Wraps to the start: with 3 banners, current 2 gives next 0 and current 0
					// gives 1. With an empty list, size - 1 is -1, so current 0 is not smaller and
					// next stays 0.
					if (current < mFragmentBannerList.size() - 1) {
						next = current + 1;
					} else {
						next = 0;
					}
					bannerViewPager.setCurrentItem(next);
				}
			}
		}
	};

	// -----------------------------------------------------------------------
	// Banner轮播图初始化
	protected void initBannerView() {
		bannerViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Down and move events pause auto-scrolling. Up, cancel and any other action
				// restart it with a full 5 s delay.
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						cancelScheduledFuture();
						break;
					default:
						updateView();
						break;
				}

				// Returning false leaves the event to the ViewPager, so manual swiping still
				// works.
				return false;
			}
		});
	}

	protected void setBannerWidthAndHeight(int width, int height) {
		// Changes the existing layout params, so the pager must already have params from its
		// layout.
		ViewGroup.LayoutParams params = bannerViewPager.getLayoutParams();
		params.width = width;
		params.height = height;
		bannerViewPager.setLayoutParams(params);
	}

	protected void setViewPagerAdapter(List<BannerItem> dataList, String defaultScaleType) {
		// A null or empty list leaves the current pages and adapter untouched.
		if ((null != dataList) && (dataList.size() > 0)) {
			mFragmentBannerList.clear();

			for (BannerItem item : dataList) {
				// Each page is a FragmentServerImage built from the item's image turned into a
				// server URL by ApiConfig, its link and the given scale type.
				FragmentServerImage fragment = FragmentServerImage.newInstance(ApiConfig.getServerPicUrl(item.getImg()), item.getLink(), defaultScaleType);
				mFragmentBannerList.add(fragment);
			}

			// A new adapter is built on each call, and the tab strip is reattached to match the
			// new page count.
			bannerSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), mFragmentBannerList, null);
			bannerViewPager.setAdapter(bannerSectionsPagerAdapter);
			bannerViewPagerTab.setViewPager(bannerViewPager);
		}
	}
	//------------------------------------------------------------------

	protected void initData() {
	}

	protected void viewInit() {
		super.viewInit();

		vCallLogs = findViewById(R.id.layout_calllogs);
		vContacts = findViewById(R.id.layout_contacts);

		tvCallLogs = findViewById(R.id.tv_calllogs);
		tvContacts = findViewById(R.id.tv_contacts);

		tvCallLogs.setOnClickListener(this);
		tvContacts.setOnClickListener(this);

		mAddress = findViewById(R.id.SipUri);
		erase = findViewById(R.id.Erase);
		erase.setAddressWidget(mAddress);
		AddressAware numpad = findViewById(R.id.Dialer);
		if (numpad != null) {
			numpad.setAddressWidget(mAddress);
		}

		// The assignment inside the call stores the list and registers it for long-press context
		// menus in one step.
		registerForContextMenu(callLogList = findViewById(R.id.dialoldcalllist));
		callLogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the number from the row's own TextView rather than from the adapter data.
				String friend_number = (String) ((TextView) view.findViewById(R.id.call_log_number)).getText();

				TabHomeActivity.getInstance().setAddressAndGoToDialer(friend_number);
			}
		});

		// Touching the call log hides the numpad and brings the main bar back. Returning false
		// lets the list still scroll and take clicks.
		callLogList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setNumberpadVisibility(false);

				if (TabHomeActivity.getInstance().getMainBarVisibility() != View.VISIBLE) {
					TabHomeActivity.getInstance().setMainBarVisibility(true);
				}

				return false;
			}
		});

		contactList = findViewById(R.id.dial_contactlist);
		// Hidden until a number is typed. onInputNumberChanged switches between this list and the
		// call log.
		contactList.setVisibility(View.GONE);
		contactList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setNumberpadVisibility(false);

				if (TabHomeActivity.getInstance().getMainBarVisibility() != View.VISIBLE) {
					TabHomeActivity.getInstance().setMainBarVisibility(true);
				}

				return false;
			}
		});

		findViewById(R.id.layout_wap_call).setOnClickListener(this);
		// The call button and the erase button start hidden to match the empty field.
		// onInputNumberChanged shows them once text is entered.
		setNumberpadCallVisibility(false);
		
		mAddress.setInputNumberChangedListener(this);
		erase.setVisibility(View.GONE);

		findViewById(R.id.switch_dialpad).setOnClickListener(this);
		findViewById(R.id.add_contact_button).setOnClickListener(this);

		// Wires up the separate contact search panel, including its own list, search field and
		// fast scroller.
		viewContactInit();

		vBanner = findViewById(R.id.layout_banner_id);
		// 配置轮播图
		bannerViewPager = findViewById(R.id.banner_viewpager);
		bannerViewPagerTab = findViewById(R.id.banner_viewpagertab);
		// Needs bannerViewPager to be found first, because it attaches a touch listener to it.
		initBannerView();

		// 下载轮播图
		mCallApiService.getBanner(new HttpThirdApiResponseCallback() {
			@Override
			public void apiResponse(String url, String response) {
				JsonObject datasRoot = GsonTools.fromJson(response, JsonObject.class);
				Integer status = GsonTools.parseJsonNodeAsInt(datasRoot, "status");
				String msg = GsonTools.parseJsonNodeAsString(datasRoot, "msg");
				// Only status 1 is treated as success. A missing or other status leaves the banner
				// area as it was.
				if (null != status) {
					if (status.equals(1)) {
						JsonObject datas = GsonTools.parseJsonNodeAsObject(datasRoot, "datas");
						// svinfotext：实例数据
						String svinfotext = GsonTools.parseJsonNodeAsString(datas, "svinfotext");

						// TypeToken captures the generic List<BannerItem> type that Gson needs to
						// parse the list inside svinfotext.
						Type typeDataList = new TypeToken<List<BannerItem>>() {}.getType();
						final List<BannerItem> bannerItemList = GsonTools.fromJson(svinfotext, typeDataList);

						// runOnUiThread posts the view changes to the main thread, or runs them at
						// once if already on it.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(bannerItemList == null || bannerItemList.size() <= 0){
									// INVISIBLE rather than GONE keeps the banner's space in the
									// layout when there is nothing to show.
									vBanner.setVisibility(View.INVISIBLE);
								}
								else {
									setViewPagerAdapter(bannerItemList, ImageView.ScaleType.FIT_CENTER.name());
									vBanner.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				}
			}

			@Override
			public void apiResponse(String url, ReturnData response) {
			}
		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(Menu.NONE, MENU_ITEM_ADD, Menu.NONE, R.string.text_calllog_menu_add_contact);
		menu.add(Menu.NONE, MENU_ITEM_DELETE_CALL, Menu.NONE, R.string.callLog_delete_entry);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info;
		try {
			// A menu whose info is not an AdapterContextMenuInfo is declined by returning false.
			info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		} catch (ClassCastException e) {
			return false;
		}

		// The row is a Map from the SimpleAdapter built in getAllCallLog, so it carries the
		// item_name and item_number keys used below.
		Map map = (Map) callLogList.getAdapter().getItem(info.position);

		if (map == null){
			return false;
		}
		switch (item.getItemId()) {
		case MENU_ITEM_ADD:
			try {
			String name = map.get("item_name").toString();
			String number = map.get("item_number").toString();
			
			// The contact is added only when the name text contains the number. Otherwise a toast
			// is shown instead.
			if(name.contains(number)){
				ContactsWrapper.getInstance().addContact(this, number);
			}
			else
				Toast.makeText(this, getString(R.string.text_calllog_menu_add_contact_no), Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				
			}
			return true;

		case MENU_ITEM_DELETE_CALL:
			try {
			// Deletes every call-log row whose number matches, with the number passed as a
			// selection argument, then reloads the list.
			CallLogManager.deleteCallLog(this, "number = ?", new String[] { map.get("item_number").toString()});
			getAllCallLog();
			} catch (Exception e) {
				
			}
			// Returns true as handled even when the delete threw and nothing changed.
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_calllogs:
				setTitleBtn(0);
				break;
			case R.id.tv_contacts:
				setTitleBtn(1);
				break;
			case R.id.btn_add_contact: {
				try {
					ContactsWrapper.getInstance().addContact(this, "");
				} catch (Exception e) {

				}
				break;
			}
			case R.id.add_contact_button: {
				try {
					ContactsWrapper.getInstance().addContact(this, mAddress.getText().toString());
				} catch (Exception e) {

				}
				break;
			}
			case R.id.search_del: {
				String key = search_view.getText().toString();
				if (!StringTools.isNull(key)) {
					// Drops the last character, for example "138" becomes "13". An empty field is
					// left as it is, and setTextKeepState keeps the view's text state.
					search_view.setTextKeepState(key.substring(0, (key.length() - 1)));
				}

				break;
			}
			case R.id.layout_wap_call:
				String phoneNumber = getAddress().getText().toString();
				// An empty number stops the call with a toast.
				if(StringTools.isNull(phoneNumber))
				{
					Toast.makeText(this,"请输入电话号码",Toast.LENGTH_SHORT).show();
					return;
				}
				// The user's own number is the stored phone number, or the username when that is
				// empty. Calling that same number is refused with a toast.
				String deviceNumber = CallBackPreferencesWrapper.getInstance().getPhoneNumber();
				if(StringTools.isNull(deviceNumber)){
					deviceNumber = CallBackPreferencesWrapper.getInstance().getUsername();
				}
				if(!StringTools.isNull(deviceNumber) && !StringTools.isNull(phoneNumber) && phoneNumber.equals(deviceNumber)){
					Toast.makeText(this,"不能拨打本软件注册号码",Toast.LENGTH_LONG).show();
					return;
				}
				startCallProcess(phoneNumber);
				break;
			case R.id.switch_dialpad: {
				switchNumberpad();
				break;
			}
		}
	}

	// 启动拨号流程
	private void startCallProcess(String calleeNumber) {
		// 显示等待提示
		Toast.makeText(this, "正在请求服务...", Toast.LENGTH_SHORT).show();

		// Same fallback as the call button: the username stands in when no phone number is stored.
		String myNumber = CallBackPreferencesWrapper.getInstance().getPhoneNumber();
		if (StringTools.isNull(myNumber)) {
			myNumber = CallBackPreferencesWrapper.getInstance().getUsername();
		}
		String key = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key");

		// subscribeOn(io) runs the request off the main thread. observeOn(mainThread) delivers the
		// result where toasts and activity starts are allowed.
		ToolNetWorkApi.getCallToken(myNumber, key)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					try {
						// 检查根节点是否为对象
						if (response != null && response.isJsonObject()) {
							// 1. 解析 status
							int status = 0;
							// A missing or null status stays 0 and is handled as a failure, the
							// same as any value other than 1.
							if (response.has("status") && !response.get("status").isJsonNull()) {
								status = response.get("status").getAsInt();
							}

							// 2. 解析 msg
							String msg = "";
							if (response.has("msg") && !response.get("msg").isJsonNull()) {
								msg = response.get("msg").getAsString();
							}

							if (status == 1) {
								// 3. 解析 datas (兼容 datas 和 result)
								JsonObject datas = null;
								// The payload is taken from datas when present and from result
								// otherwise. If neither is present, the parse-failure toast is
								// shown.
								if (response.has("datas") && !response.get("datas").isJsonNull()) {
									datas = response.getAsJsonObject("datas");
								} else if (response.has("result") && !response.get("result").isJsonNull()) {
									datas = response.getAsJsonObject("result");
								}

								if (datas != null) {
									// 4. 安全提取声网参数 (防止字段缺失导致崩溃)
									String appid = "";
									if (datas.has("appid") && !datas.get("appid").isJsonNull()) {
										appid = datas.get("appid").getAsString();
									}

									String token = "";
									if (datas.has("token") && !datas.get("token").isJsonNull()) {
										token = datas.get("token").getAsString();
									}

									String channel = "";
									if (datas.has("channel") && !datas.get("channel").isJsonNull()) {
										channel = datas.get("channel").getAsString();
									}

									String uid = "";
									if (datas.has("uid") && !datas.get("uid").isJsonNull()) {
										uid = datas.get("uid").getAsString();
									}

									int type = 1;
									if (datas.has("type") && !datas.get("type").isJsonNull()) {
										type = datas.get("type").getAsInt();
									}

									// Type 1 goes through the permission check to a channel call
									// for calleeNumber. Any other type calls startWapWait, which
									// reads whatever the address field holds when the response
									// arrives.
									if (type == 1) {
										checkAndStartAgora(appid, token, channel, uid, calleeNumber);
									} else {
										startWapWait();
									}
								} else {
									Toast.makeText(this, "解析通话数据失败，请重试", Toast.LENGTH_SHORT).show();
								}
							} else {
								// status != 1
								Toast.makeText(this, "服务请求失败: " + msg, Toast.LENGTH_SHORT).show();
							}
						} else {
							// 根节点不是对象，或者是 Null/Array
							Toast.makeText(this, "数据解析异常", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						// Catches errors such as getAsInt on a non-number or getAsJsonObject on a
						// non-object, and reports them with a toast.
						e.printStackTrace();
						Toast.makeText(this, "数据处理发生异常", Toast.LENGTH_SHORT).show();
					}
				}, throwable -> {
					// Network or stream errors end here, so the subscriber never throws.
					Toast.makeText(this, "网络请求异常，请检查网络", Toast.LENGTH_SHORT).show();
					throwable.printStackTrace();
				});
	}

	// 检查声网权限并跳转
	private void checkAndStartAgora(String appid, String token, String channel, String uid, String calleeNumber) {
		// Only the granted path is handled here. ok() builds the call screen with CALL_TYPE 1 and
		// the four channel values as extras.
		PermissionDetectionUtil.INSTANCE.getAgoraPermission(new PermissionDetectionUtil.DetectionListener() {
			@Override
			public void ok() {
				Intent intent = new Intent(ActivityDialer.this, ActivityWaiting.class);
				Bundle bundle = new Bundle();
				bundle.putInt("CALL_TYPE", 1);
				bundle.putString("AGORA_APPID", appid);
				bundle.putString("AGORA_TOKEN", token);
				bundle.putString("AGORA_CHANNEL", channel);
				bundle.putString("AGORA_UID", uid);
				bundle.putString(ConstValues.DATA_CONTACT_NUMBER, calleeNumber);

				intent.putExtras(bundle);
				startActivity(intent);

				// The field is cleared only after ActivityWaiting has been started.
				if (mAddress != null) {
					mAddress.setText("");
				}
			}
		});
	}
	
	/**
	 * 0 selects the call-log tab and 1 the contacts tab. It swaps the button styles and shows one
	 * panel. Any other value changes nothing.
	 */
	public void setTitleBtn(int which){
		if(which == 0){
			tvCallLogs.setBackgroundResource(R.drawable.radius_left_btn_red);
			tvCallLogs.setTextColor(getResources().getColor(R.color.White));
			tvContacts.setBackgroundResource(R.drawable.radius_right_btn_white);
			tvContacts.setTextColor(getResources().getColor(R.color.colorAccent2));
			
			vCallLogs.setVisibility(View.VISIBLE);
			vContacts.setVisibility(View.GONE);

		}
		else if(which == 1){
			tvCallLogs.setBackgroundResource(R.drawable.radius_left_btn_white);
			tvCallLogs.setTextColor(getResources().getColor(R.color.colorAccent2));
			tvContacts.setBackgroundResource(R.drawable.radius_right_btn_red);
			tvContacts.setTextColor(getResources().getColor(R.color.White));
			
			vCallLogs.setVisibility(View.GONE);
			vContacts.setVisibility(View.VISIBLE);
		}
	}

	public void startWapWait(){
		// Type 2 carries only the number, read from the field at call time. The field is cleared
		// right after the activity starts.
		String number = mAddress.getText().toString();
		Intent intent = new Intent(ActivityDialer.this, ActivityWaiting.class);
		Bundle bundle = new Bundle();
		bundle.putInt("CALL_TYPE",2);
		bundle.putString(ConstValues.DATA_CONTACT_NUMBER, number);
		intent.putExtras(bundle);
		startActivity(intent);
		mAddress.setText("");
	}

	public void start96Call(){
		// When the preference flag is false the call proceeds at once. When true,
		// checkPhonePermission runs, and a PHONE_PERMISSION DataChangeEvent later calls
		// start96CallBack through onEventMainThread.
		if(!CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_REQUEST_PERMIDDION_DIAL"))
		{
			start96CallBack();
		}
		else
		{
			TabHomeActivity.getInstance().checkPhonePermission();
		}
	}
	public void start96CallBack(){
		final String number = mAddress.getText().toString();
		// An empty field ends the method before any request, log entry or clearing.
		if(StringTools.isNull(number)){
			return;
		}

		// Sends the number and the current time in milliseconds. Only the string response places
		// the system call, using the number MyConfig.get96Number derives from the dialled one.
		mCallApiService.mycallCdr(number, System.currentTimeMillis(), new HttpThirdApiResponseCallback() {
			@Override
			public void apiResponse(String url, String response) {
				DialogCallChooser.SystemCall(ActivityDialer.this, MyConfig.get96Number(number));

				// The call count is stored as a string. A missing or non-numeric value parses as
				// 0, so the first call stores 1 and sets PREF_IS_NEW_CALLED false, and the second
				// stores 2 and sets it true. chooseDialer reads that flag to pick its dialog.
				String s_count = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_NEW_CALLED_COUNT");
				int count = 0;
				try {
					count = Integer.parseInt(s_count);
				} catch (Exception e) {
				}
				count += 1;
				CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_NEW_CALLED_COUNT", "" + count);
				if(count >= 2){
					CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW_CALLED", true);
				}
				else
					CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW_CALLED", false);
			}

			@Override
			public void apiResponse(String url, ReturnData response) {

			}
		});

		// When the native-call-log preference is on, an outgoing entry is written through
		// MyCallLogInfo right away, without waiting for the server reply.
		boolean native_calllogs = CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("integrate_with_native_calllogs");

		if (native_calllogs) {
			MyCallLogInfo info = new MyCallLogInfo(MyApplication.getContext());
			info.setNumber(number);
			info.setType(CallLog.Calls.OUTGOING_TYPE);
			info.insertCallLog(true);
		}

		// The field is cleared right after the request is sent. The callback uses the captured
		// final number, not the field.
		mAddress.setText("");
	}

	@Override
	public void onPause(){
		hideAlphaIndex();
		
		// Only the task is cancelled. The executor stays alive so onPostResume can reschedule on
		// it.
		cancelScheduledFuture();
		
		super.onPause();
	}

	private void checkIfOutgoingCallIntentReceived() {
		Intent intent = getIntent();
		// An intent without data means there is no outgoing call to handle.
		if (intent.getData() == null)
			return;
		// A data URI with a scheme-specific part is marked as ACTION_CALL before it is handled.
		if (intent.getData().getSchemeSpecificPart() != null) {
			intent.setAction(Intent.ACTION_CALL);
		}
		newOutgoingCall(intent);
		// Clearing the data stops the same intent from being handled again.
		intent.setData(null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves both the typed number and the double-call flag, which onCreate and
		// onRestoreInstanceState read back.
		outState.putCharSequence(CURRENT_ADDRESS, mAddress.getText());
		outState.putBoolean(PREVENT_DOUBLE_CALL, mPreventDoubleCallOnRotation);
	}
	
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		CharSequence number = state.getCharSequence(CURRENT_ADDRESS);
		// mAddress is null until viewInit has run, so the number is restored only when the field
		// exists.
		if (number != null && mAddress != null)
			mAddress.setText(number);
	}

	@Override
	protected void onDestroy() {
		// Cleared first so getInstance stops returning a destroyed screen. EventBus is then
		// unregistered and the scheduler shut down for good.
		instance = null;
		
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		
		stopScheduledFuture();
		
		super.onDestroy();
	}

	public void newOutgoingCall(Intent intent) {

		// Picks a branch by scheme prefix: "call" and "sip" only fill the field, "tel" fills it
		// and runs chooseSystemDialer, and anything else shows a toast and still fills it. For
		// example, tel:12345 puts 12345 in the field.
		String scheme = intent.getData().getScheme();
		if (scheme.startsWith("call") || scheme.startsWith("sip")) {
			mAddress.setText(intent.getData().getSchemeSpecificPart());
		} else if (scheme.startsWith("tel")) {
			mAddress.setText(intent.getData().getSchemeSpecificPart());
			chooseSystemDialer();
			// Every branch clears the data, sets the flag and stores the intent back, so rotation
			// or redelivery does not start the call again.
			intent.setData(null);
			mPreventDoubleCallOnRotation = true;
			setIntent(intent);
			return;
		} else {
			Toast.makeText(this, "Unknown scheme: ", Toast.LENGTH_SHORT).show();
			mAddress.setText(intent.getData().getSchemeSpecificPart());
		}
		intent.setData(null);
		mPreventDoubleCallOnRotation = true;
		setIntent(intent);
	}

	public void chooseDialer() {
		// Switches the home screen to the dialer tab before asking how to dial.
		TabHomeActivity.getInstance().selectDialerTab();
		String number = mAddress.getText().toString();

		boolean isNewCalled = CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_IS_NEW_CALLED");
		// While PREF_IS_NEW_CALLED is false, DialogDialSystem is shown and its OK runs start96Call
		// only if the phone permission check returns true. Once the flag is true, DialogDialNet is
		// shown and its OK goes straight to startWapWait.
		if(!isNewCalled) {
			DialogDialSystem dialog = new DialogDialSystem(this, "" + number,
					new DialogDialSystem.TalvimexDialogListener() {

						@Override
						public void onOkClick() {
							if(TabHomeActivity.getInstance().checkPhonePermission())
								start96Call();
						}

						@Override
						public void onCancelClick() {

						}
					});

			dialog.show();
		}
		else{
			DialogDialNet dialog = new DialogDialNet(this, "" + number,
					new DialogDialNet.TalvimexDialogListener() {

						@Override
						public void onOkClick() {
							startWapWait();
						}

						@Override
						public void onCancelClick() {

						}
					});

			dialog.show();
		}
	}

	public void chooseSystemDialer() {
		TabHomeActivity.getInstance().selectDialerTab();
		// "1" goes to startWapWait, "3" opens DialogCallChooser, and "4" branches on the network
		// type. Any other string also falls to startWapWait. Under "4", type 0 places a system
		// call, types 1, 2 and 5 use startWapWait, and other types do nothing.
		if(CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_choose_dial_system_key").equals("1")){
			startWapWait();
		}else if(CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_choose_dial_system_key").equals("3")){
			new DialogCallChooser(this).show();
		}else if(CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_choose_dial_system_key").equals("4")){
			if(CallBackPreferencesWrapper.getInstance() != null){
				switch (CallBackPreferencesWrapper.getInstance().getNetWorkType()) {
					case 0:
						DialogCallChooser.SystemCall(this, mAddress.getText().toString());
						break;
					case 1:
					case 2:
					case 5:
						startWapWait();
						break;
					default:
						break;
				}
			}
		}
		else {
			startWapWait();
		}
	}
	
	public void setContactAddress(String sipuri) {
		mAddress.setText(sipuri);
	}

	public void switchNumberpad(){
		// While the dialer is hidden, the main bar shows only if the address is empty. When the
		// dialer is visible, the main bar is always shown.
		if(findViewById(R.id.Dialer).getVisibility() == View.GONE){
        	if(StringTools.isNull(mAddress.getText().toString())){
        		setNumberpadCallVisibility(false);
        		
        		if (TabHomeActivity.getInstance().getMainBarVisibility() != View.VISIBLE) {
            		TabHomeActivity.getInstance().setMainBarVisibility(true);
        		}
        	}
        	else {        		
	    		if (TabHomeActivity.getInstance().getMainBarVisibility() != View.GONE) {
	        		TabHomeActivity.getInstance().setMainBarVisibility(false);
	    		}
        	}
        } else {
	        if (TabHomeActivity.getInstance().getMainBarVisibility() != View.VISIBLE) {
        		TabHomeActivity.getInstance().setMainBarVisibility(true);
	        }
        }
		// The visibility is read again after the main bar has changed but before the numpad has,
		// so a GONE numpad is shown and a visible one is hidden.
		setNumberpadVisibility(findViewById(R.id.Dialer).getVisibility() == View.GONE);
	}

	public void setNumberpadCallVisibility(boolean visible) {
        if(visible){
        	findViewById(R.id.layout_call).setVisibility(View.VISIBLE);
        } else {
        	findViewById(R.id.layout_call).setVisibility(View.GONE);
        }		
	}

	/**
	 * Puts the cursor after the last digit. An empty field is left alone.
	 */
	public void setAddressCursorIndex() {
		String number = mAddress.getText().toString();
		if (!StringTools.isNull(number)) {
			mAddress.setSelection(number.length());
		}
	}

	@Override
	public void onInputNumberChanged(String newvalue) {
		// The system keyboard is hidden on every change, so digits come only through the in-app
		// numpad.
		hideSoftPad();

		// Empty input returns to the call-log view: the title row, a reloaded call log, text size
		// 18, the main bar, and the call and erase buttons hidden.
		if (StringTools.isNull(newvalue)) {
			findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_input).setVisibility(View.GONE);

			getAllCallLog();

			callLogList.setVisibility(View.VISIBLE);
			contactList.setVisibility(View.GONE);

			mAddress.setTextSize(18);
			TabHomeActivity.getInstance().setMainBarVisibility(true);

			setNumberpadCallVisibility(false);
			erase.setVisibility(View.GONE);
		} else {
			// Non-empty input shows the input row at text size 28, starts a background contact
			// search for the whole value, and swaps in the contact list. The numpad and call
			// button are shown and the main bar is hidden.
			findViewById(R.id.layout_title).setVisibility(View.GONE);
			findViewById(R.id.layout_input).setVisibility(View.VISIBLE);
			mAddress.setTextSize(28);
			searchContact(newvalue);

			callLogList.setVisibility(View.GONE);
			contactList.setVisibility(View.VISIBLE);

			setNumberpadVisibility(true);

			TabHomeActivity.getInstance().setMainBarVisibility(false);

			setNumberpadCallVisibility(true);
			erase.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideSoftPad(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        imm.hideSoftInputFromWindow(mAddress.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void viewContactInit() {
		super.viewInit();

		showBackButton();

		// This contacts panel has its own list, fast scroller and search field, separate from
		// contactList, which AsyncGetContacts fills.
		personList = findViewById(R.id.listView);
		alpha = findViewById(R.id.fast_scroller);

		search_view = findViewById(R.id.edit_input_number);
		
		search_view.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty key loads all contacts. A lookup that throws or finds nothing empties the
				// list.
				List<ContentValues> contactsList = new ArrayList<ContentValues>();
				String key = search_view.getText().toString();
				try {
					if (StringTools.isNull(key)) {
						contactsList = ContactsWrapper.getInstance().getAllContactsList(ActivityDialer.this);
					} else {
						contactsList = ContactsWrapper.getInstance().getContactsList(ActivityDialer.this, key);
					}
				}
				catch (Exception e) {

				}

				setAdapter(contactsList);
				// The click listener is set only when the list has rows. An empty result keeps the
				// earlier listener.
				if (contactsList.size() > 0) {
					// set item click
					personList.setOnItemClickListener(ActivityDialer.this);
				}
			}
		});
		findViewById(R.id.search_del).setOnClickListener(this);

		findViewById(R.id.btn_add_contact).setOnClickListener(this);
	}

	// TabHomeActivity.checkPermission runs this once the contacts permission is granted.
	public void loadContacts() {
		try
		{
			// Shows the contact count in the search hint in both branches, but replaces the
			// adapter only when there are contacts. An exception leaves both the list and the hint
			// unchanged.
			List<ContentValues> contactsList = ContactsWrapper.getInstance().getAllContactsList(this);
			
			if (contactsList.size() > 0) {
				setAdapter(contactsList);
				// set item click
				personList.setOnItemClickListener(ActivityDialer.this);
				search_view.setHint(getString(R.string.contacts_num, "" + contactsList.size()));
			}
			else{
				search_view.setHint(getString(R.string.contacts_num, "" + contactsList.size()));
			}
		}catch (Exception e) {
			
		}
	}
	
	public void hideAlphaIndex(){
		// alpha is null until viewContactInit has run.
		if (alpha != null)
			alpha.setDialogTextVisibile(false);
	}

	private void setAdapter(List<ContentValues> contacts) {
		// Each call builds a new ContactsAdapter, then re-initialises the fast scroller with
		// v_list and this list and makes it visible.
		adapter = new ContactsAdapter(this, contacts, alpha, search_view);
		personList.setAdapter(adapter);
		// the fast scroller
		alpha.init(findViewById(R.id.v_list));
		alpha.setListView(personList);
		alpha.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The ViewHolder comes from the row tag that ContactsAdapter sets on each row.
		ContactsAdapter.ViewHolder holder = (ContactsAdapter.ViewHolder) view.getTag();
		String contactId = holder.contactId;
		String number = holder.number.getText().toString();
		if(!StringTools.isNull(number))
		{
			// A row with a number is dialled directly, except that a row named "客服" is replaced by
			// the fixed number below.
			if(holder.name.getText().toString().equals("客服"))
				TabHomeActivity.setNumberToDial("10086");
			else
				TabHomeActivity.setNumberToDial(number);
		}
		else
		try {
			// A row with no number is resolved from the contact id. The chosen number is sent to
			// setAddressAndGoToDialer through the callback.
			Context context = view.getContext();
			ContactsWrapper.getInstance().treatContactPickerPositiveResult(context, contactId,
                new ContactsWrapper.OnPhoneNumberSelected() {
                    public void onTrigger(final String number) {
                        TabHomeActivity.getInstance().setAddressAndGoToDialer(number);
                    }
            });
		} catch (Exception e) {
			
		}
	}
	
	@Subscribe
	public void onEventMainThread(final DataChangeEvent event) {
		if (event != null) {
			mHandler.post(new Thread(){
				public void run() {
					super.run();

					// 请求拨打按钮
					if ("PHONE_PERMISSION".equals(event.getDataName())){
						start96CallBack();
					}
				}

			});
		}
	}

	public void redPacketMsg() {
		// No schedulers are set on this chain, and errors are dropped by the empty error handler.
		ToolNetWorkApi.INSTANCE.redPacketMsg(this).subscribe(dto -> {
			binding.marquee.setAdapter(new RedPacketMarqueeViewAdapter(this, dto.getDataDto().getListDto()));
			binding.tvRedStrategy.setOnClickListener(view -> WebLibActivity.start(view.getContext(), dto.getData().getUrl(), "领红包攻略"));

			// 新用户签到弹窗
			if (AdConfigUtil.INSTANCE.getConfigDto().is_ad_reward() == 2 && LoginUtil.INSTANCE.isNewUser()) {
				// Shown only when is_ad_reward is 2 and the user is new. setIsNewUser is then
				// called, and closing the dialog animates toward the red badge.
				new SignNewUserDialog(binding.getRoot().getContext(), new SignNewUserDialog.NewUserSignListener() {
					@Override
					public void sign() {
						ReadPackActivity.Companion.start(binding.getRoot().getContext());
					}

					@Override
					public void close(View view, Dialog dialog) {
						AnimatorSetUtil.INSTANCE.playAnimation(view, binding.redSign, dialog);
					}
				}).show();
				LoginUtil.INSTANCE.setIsNewUser();
			}
		}, throwable -> {
		});
	}

	public void setNumberpadVisibility(boolean state) {
		findViewById(R.id.Dialer).setVisibility(state ? View.VISIBLE : View.GONE);
	}

	class AsyncGetContacts extends AsyncTask<String, String, List<ContentValues>> {

		/**
		 * Searches with keys[0]. Any exception gives an empty list, so onPostExecute always
		 * receives a list.
		 */
		protected List<ContentValues> doInBackground(String... keys) {
			List<ContentValues> contactsList = new ArrayList<ContentValues>();

			try {
				String key = keys[0];
				contactsList = ContactsWrapper.getInstance().getContactsList(ActivityDialer.this, key);

			} catch (Exception e) {

			}

			return contactsList;
		}

		/**
		 * Runs on the main thread. It copies each contact's name and number into maps bound to
		 * friend_name and friend_number in contacts_list_item3, and replaces the adapter of
		 * contactList.
		 */
		protected void onPostExecute(List<ContentValues> result) {
			super.onPostExecute(result);

			ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();

			for (ContentValues cv : result) {
				Map<String, String> item_map = new HashMap<String, String>();
				String name = cv.getAsString(LIST_ITEM_NAME);

				String numbers = cv.getAsString(LIST_ITEM_NUMBER);

				item_map.put(LIST_ITEM_NAME, name);
				item_map.put(LIST_ITEM_NUMBER, numbers);
				data.add(item_map);
			}

			String[] from = {LIST_ITEM_NAME, LIST_ITEM_NUMBER};
			int[] to = {R.id.friend_name, R.id.friend_number};

			MySimpleAdapter adapter = new MySimpleAdapter(ActivityDialer.this, data, R.layout.contacts_list_item3, from, to);

			contactList.setAdapter(adapter);
		}
	}

	//联系人列表简单适配器
	class MySimpleAdapter extends SimpleAdapter {

		public MySimpleAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);

		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// The row listener is set again each time a row is bound. It reads the number from the
			// row's TextView and sends it to setAddressAndGoToDialer.
			View view = super.getView(position, convertView, parent);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String friend_number = ((TextView) view.findViewById(R.id.friend_number)).getText().toString();

					TabHomeActivity.getInstance().setAddressAndGoToDialer(friend_number);

				}
			});
			return view;
		}
	}

	private void getAllCallLog(){
		// Each call builds a new adapter from CallLogManager.getCallLogs. The item_name and
		// item_number keys here are the ones onContextItemSelected reads back.
		callLogList.setAdapter(new SimpleAdapter(this, CallLogManager.getCallLogs(this), R.layout.call_log_list_item,
				new String[]{"item_name", "item_number", "item_date"}, new int[]{R.id.call_log_name, R.id.call_log_number, R.id.call_log_date}));
	}

	private void searchContact(String input){
		// Each input change starts a new task. Rows reach contactList in whatever order the tasks
		// finish.
		new AsyncGetContacts().execute(input);
	}
}
