/*
 * Contact picker that reads the device contacts off the main thread with RxJava and lists them. A
 * tap returns the contact's name and phone to the caller with result code 1 and closes the screen.
 * The subscription is kept so onDestroy can dispose a read that is still running.
 */
package com.pelvolio.money.view.authcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.R;
import com.pelvolio.money.adapter.LocalContactsAdapter;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.BaseActivity;
import com.utils.ContactUtils;
import com.utils.ContactUtils.SimpleContactInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyContactsListActivity extends BaseActivity {
    private RecyclerView       recycleview;
    private LocalContactsAdapter mLocalContactsAdapter;
    private Disposable         mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contacts_list);
        initTitle();
        setTitle("选择联系人");

        recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; onNext fills it once the contacts are read.
        mLocalContactsAdapter = new LocalContactsAdapter(this, null, R.layout.item_local_contacts);
        recycleview.setAdapter(mLocalContactsAdapter);

        // The read starts before the click listener is set. Its results arrive later on the main
        // thread, so the order does not matter.
        getLocalContacts();

        mLocalContactsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                ContactUtils.SimpleContactInfo contact = (ContactUtils.SimpleContactInfo) o;
                // The phone falls back to getTelPhone when getPhone is empty. The caller reads the
                // extras "name" and "phone".
                setResult(1, new Intent().putExtra("name", contact.getName()).putExtra("phone",
                    isEmpty(contact.getPhone()) ? contact.getTelPhone() : contact.getPhone()));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getLocalContacts(){
        Observable.create(new ObservableOnSubscribe<List<SimpleContactInfo>>() {
            @Override public void subscribe(ObservableEmitter<List<SimpleContactInfo>> e) throws Exception {
                // Runs on the io scheduler and emits the whole list as one item, then completes.
                e.onNext(getContactsList());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<SimpleContactInfo>>() {
            @Override public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose it.
                mDisposable = d;
            }

            @Override public void onNext(List<SimpleContactInfo> contactList) {
                // Delivered on the main thread by observeOn, so the adapter is updated there.
                mLocalContactsAdapter.setDatas(contactList);
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A read still running when the screen closes no longer reaches its adapter.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
