/*
 * Shows a dashboard with two cards, each opening a more detailed dashboard fragment in the shared
 * container body. onCreateView inflates the layout, wires the cards to FragmentUtils, retitles the
 * activity's toolbar and picks white or black chart images by the current night mode. onDetach
 * swaps the held activity for the one ApplicationUtils tracks, and the card listeners read that
 * field when clicked.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;

public class FragmentDashboard extends Fragment {

	/**
	 * Set in onAttach and replaced in onDetach. The click listeners read it at click time, so they
	 * use whichever activity it holds then.
	 */
	private AppCompatActivity mActivity;

	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		mActivity = (AppCompatActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

		//CARDVIEW GERAL
		CardView cardviewGeral = view.findViewById(R.id.dashboard_geral_card_view);
		cardviewGeral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each click builds a fresh FragmentDashboardGeneral. The true flag and the
				// "modeOnline" tag are passed unchanged to FragmentUtils, as for the vehicle card.
				FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), new FragmentDashboardGeneral(), true, "modeOnline");
			}
		});
		//CARDVIEW VEÍCULOS
		CardView cardviewVeiculos = view.findViewById(R.id.dashboard_veiculo_card_view);
		cardviewVeiculos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), new FragmentDashboardVehicle(), true, "modeOnline");
			}
		});

		Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
		TextView txtTitle = toolbar.findViewById(R.id.titleToolbar);
		txtTitle.setText(getString(R.string.txt_view_fragment_dashboard));

		ImageView imageViewDashboardImgGeneral = view.findViewById(R.id.dashboard_img_general);
		ImageView imageViewDashboardImgVehicle = view.findViewById(R.id.dashboard_img_vehicle);

		// Night mode gets the white chart images, while day and undefined modes get the black
		// ones. All three branches set the default night mode to follow the system.
		switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

			case Configuration.UI_MODE_NIGHT_YES: {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				imageViewDashboardImgGeneral.setImageDrawable(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_graphic_pie_chart_white, null));
				imageViewDashboardImgVehicle.setImageDrawable(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_graphic_vehicle_pie_chart_white, null));
				break;
			}

			case Configuration.UI_MODE_NIGHT_NO: {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				imageViewDashboardImgGeneral.setImageDrawable(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_graphic_pie_chart_black, null));
				imageViewDashboardImgVehicle.setImageDrawable(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_graphic_vehicle_pie_chart_black, null));
				break;
			}

			default: {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				imageViewDashboardImgGeneral.setImageDrawable(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_graphic_pie_chart_black, null));
				imageViewDashboardImgVehicle.setImageDrawable(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_graphic_vehicle_pie_chart_black, null));
				break;
			}
		}

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// After detach the field points at the activity ApplicationUtils tracks, which need not be
		// the host this fragment was attached to.
		mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
	}
}
