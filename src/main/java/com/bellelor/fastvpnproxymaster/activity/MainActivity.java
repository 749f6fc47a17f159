/*
 * Lists the country of every server in SplashActivity.serverList and opens the connected screen
 * for the one tapped. The tap stores that server's country and flag URL under CountryName and
 * CountryFlag in default preferences before starting VpnConnectSuccessActivity. Back opens
 * exit_screen instead of leaving.
 */
package com.bellelor.fastvpnproxymaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellelor.fastvpnproxymaster.R;
import com.bellelor.fastvpnproxymaster.model.Server;

import j.l_2;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends l_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Built once in onCreate, so servers added to serverList later appear only after the
        // activity is recreated; row order matches serverList order.
        List<String> countries = new ArrayList<>();
        for (Server server : SplashActivity.serverList) countries.add(server.getCountry());
        ListView serverListView = findViewById(R.id.server_list);
        serverListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes serverList directly because the rows were built in the
                // same order.
                Server server = SplashActivity.serverList.get(position);
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                        .putString("CountryName", server.getCountry())
                        .putString("CountryFlag", server.getFlagUrl()).apply();
                startActivity(new Intent(MainActivity.this, VpnConnectSuccessActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished and stays under
        // exit_screen.
        startActivity(new Intent(this, exit_screen.class));
    }
}
