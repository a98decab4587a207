/*
 * Chat screen between the signed-in doctor and the patient named in the fragment arguments. On
 * create it asks ChatListGetPresenter for the history. While the page is resumed, a receiver for
 * "CHAT" broadcasts replaces the rows and redraws the list. Both presenters get this fragment and
 * can call its overrides back: loading show/hide, deliveryEntity, initListView, initList and
 * clearContent. The arguments must hold "userId" and "userName".
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.bean.ChatItem;
import com.brinevik.enjoybreath_doctor.bean.ChatListEntity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.ChatListGetListener;
import com.brinevik.enjoybreath_doctor.listener.PatientSendChatContentListener;
import com.brinevik.enjoybreath_doctor.presenter.ChatListGetPresenter;
import com.brinevik.enjoybreath_doctor.presenter.PatientSendChatContentPresenter;
import com.brinevik.enjoybreath_doctor.service.PollingService;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生与患者（参数 userId）的聊天：列出聊天记录，发送新消息；页面显示时启动 PollingService，
 * 它广播的 "CHAT" 记录会刷新列表
 */
public class ChatFragment extends Fragment implements ChatListGetListener, PatientSendChatContentListener {

	private ListView listView = null;
	private EditText contentText = null;
	private DialogLoading loading = null;
	/**
	 * The only data source for ChatAdapter. It is replaced wholesale on each delivery rather than
	 * appended to.
	 */
	private List<ChatItem> rows = new ArrayList<ChatItem>();
	private ChatListGetPresenter listPresenter = new ChatListGetPresenter(this);
	private PatientSendChatContentPresenter sendPresenter = new PatientSendChatContentPresenter(this);
	/**
	 * Active only between onResume and onPause.
	 */
	private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
		@SuppressWarnings("unchecked")
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast is expected to carry a Bundle extra named "bundle" whose "list" entry
			// is a serializable List of ChatItem.
			deliveryEntity(new ChatListEntity((List<ChatItem>) intent.getBundleExtra("bundle").getSerializable("list")));
			// Rebuilds the adapter after the rows change, which also scrolls to the newest
			// message.
			initListView();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_fragment, container, false);
		loading = new DialogLoading(getActivity()).builder();
		listView = (ListView) view.findViewById(R.id.chat_listView);
		contentText = (EditText) view.findViewById(R.id.chat_input);
		view.findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty or whitespace-only input is ignored, because getInfoContent trims first.
				if (getInfoContent().length() > 0) {
					sendPresenter.sendContent();
				}
			}
		});
		listPresenter.getChatList();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so the fragment only reacts to updates while
		// visible. The service start is repeated on every resume and passes the current patient
		// id.
		getActivity().registerReceiver(chatReceiver, new IntentFilter("CHAT"));
		getActivity().startService(new Intent(getActivity(), PollingService.class).putExtra("PatientId", getPatientId()));
	}

	@Override
	public void onPause() {
		// Unregisters before super.onPause, which pairs with the registration in onResume.
		getActivity().unregisterReceiver(chatReceiver);
		super.onPause();
	}

	@Override
	public void toShowLoading() {
		loading.show();
	}

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	@Override
	public void deliveryEntity(ChatListEntity e) {
		// A null row list becomes empty, so the adapter and size-based calls never see null.
		rows = e.getRows() == null ? new ArrayList<ChatItem>() : e.getRows();
	}

	@Override
	public void initListView() {
		listView.setAdapter(new ChatAdapter());
		// Jumps to the last message. With 5 rows this selects position 4.
		listView.setSelection(rows.size() - 1);
	}

	@Override
	public String getDoctorId() {
		return SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString();
	}

	@Override
	public String getPatientId() {
		// Requires arguments with a "userId" string. Without arguments this throws a
		// NullPointerException.
		return getArguments().getString("userId");
	}

	@Override
	public String getLatestTime() {
		return "";
	}

	@Override
	public String getInfoContent() {
		return contentText.getText().toString().trim();
	}

	@Override
	public void initList() {
		listPresenter.getChatList();
	}

	@Override
	public void clearContent() {
		contentText.setText("");
	}

	/**
	 * Shows each message in the platform two-line item: sender and text on top, time below.
	 */
	private class ChatAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates only when there is no recycled row. Recycled rows are simply overwritten.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			ChatItem item = rows.get(position);
			// Rows whose sender is "doctor" are labelled 我 ("me"). All other rows use the patient
			// name from the "userName" argument.
			String who = "doctor".equals(item.getInfoSender()) ? "我" : getArguments().getString("userName");
			((TextView) convertView.findViewById(android.R.id.text1)).setText(who + "：" + item.getInfoContent());
			((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getInfoTime());
			return convertView;
		}
	}
}
