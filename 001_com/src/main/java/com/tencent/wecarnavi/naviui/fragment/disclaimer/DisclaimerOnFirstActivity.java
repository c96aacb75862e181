/*
 * Runs the first-launch disclaimer screen. Its text is built from string resources with two
 * clickable link spans. Each link sends a local broadcast with its action and opens
 * DisclaimerAgreementActivity with the matching "anction_type" extra. Exit and OK both send a
 * local "com.tencent.wecarnavi.disclaimer" broadcast whose boolean "OK" is false or true, then
 * finish. OK also records acceptance through NetworkState when the checkbox is ticked.
 */
package com.tencent.wecarnavi.naviui.fragment.disclaimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

public class DisclaimerOnFirstActivity extends Activity {


	private Button exitButton;
	private Button okButton;

	/**
	 * The OK listener reads this at click time, so the checkbox state at the moment of the tap
	 * decides whether acceptance is stored.
	 */
	CheckBox noMoreCheckBox;
	private TextView contentTextView;

	@Override
	public void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.n_dislaimer_layout_laucher );

		exitButton = (Button) findViewById( R.id.n_btn_exit );
		okButton = (Button) findViewById( R.id.n_ok );
		noMoreCheckBox = (CheckBox) findViewById( R.id.nomore_cb );

		contentTextView = (TextView) findViewById( R.id.n_disclaimer_content );
		contentTextView.setText( ThemeUtils.getString(  R.string.n_alert_disclaimer_content_pref ) );

		// The text is assembled strictly in append order: prefix, first link, the separator "和",
		// second link, end text, then the main body.
		SpannableString sp = new SpannableString( ThemeUtils.getString(  R.string.aLink1 ) );
		String str = ThemeUtils.getString(  R.string.aLink1 );

		// The span covers the whole link text, from 0 to its length. For a 4-character text that
		// is indices 0 through 4. With INCLUSIVE_EXCLUSIVE, text added after the end, such as the
		// separator appended next, does not join the link.
		sp.setSpan( new AgreementLinkSpan( ThemeUtils.getString(  R.string.aLink1 ) ), 0, str.length( ), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
		contentTextView.append( sp );
		contentTextView.append( "和" );

		sp = new SpannableString(  ThemeUtils.getString(  R.string.aLink2 ) );
		str = ThemeUtils.getString(  R.string.aLink2 );
		sp.setSpan(  new AgreementLinkSpan( ThemeUtils.getString(  R.string.aLink2 ) ), 0, str.length( ), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
		contentTextView.append(  sp );

		contentTextView.append(  ThemeUtils.getString( R.string.n_alert_disclaimer_content_end ));
		contentTextView.append(  ThemeUtils.getString( R.string.n_alert_disclaimer_content) );

		// Without LinkMovementMethod, taps never reach ClickableSpan.onClick and the links stay
		// inert.
		contentTextView.setMovementMethod( LinkMovementMethod.getInstance() );

		exitButton.setOnClickListener( new View.OnClickListener( ) {
			@Override
			public void onClick( final View v ) {
				Intent intent = new Intent( "com.tencent.wecarnavi.disclaimer" );
				Bundle bundle = new Bundle( );
				bundle.putBoolean( "OK" , false );
				intent.putExtras( bundle );
				// LocalBroadcastManager delivers only to receivers registered in the same process
				// for this action.
				LocalBroadcastManager.getInstance( getApplicationContext( ) ).sendBroadcast( intent );
				finish( );
			}
		} );

		okButton.setOnClickListener( new View.OnClickListener( ) {
			@Override
			public void onClick( final View v ) {
				// If the box is unticked, OK=true is still broadcast but nothing is stored.
				if( noMoreCheckBox.isChecked( )) {
					NetworkState.getInstance().setDisclaimerAccepted(PackageUtils.getPackageName());
				}

				Intent intent = new Intent( "com.tencent.wecarnavi.disclaimer" );
				Bundle bundle = new Bundle( );
				bundle.putBoolean( "OK" , true );
				intent.putExtras( bundle );
				LocalBroadcastManager.getInstance(getApplicationContext( ) ).sendBroadcast( intent );
				finish( );
			}
		} );
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume( ) {
		super.onResume();
	}

	@Override
	public boolean onKeyDown( final int keyCode, final KeyEvent event ) {
		return super.onKeyDown( keyCode, event );
	}

	/**
	 * A link span that keeps its own text. At click time it compares that text to the two link
	 * resources again to decide which page to open.
	 */
	private final class AgreementLinkSpan extends ClickableSpan {
		String linkText;

		public AgreementLinkSpan(  final String text ) {
			linkText = text;
		}

		@Override
		public void updateDrawState( final TextPaint tp ) {
			tp.setColor( tp.linkColor );
			tp.setUnderlineText( true );
		}

		@Override
		public void onClick( final View widget ) {
			// If both resources held the same text, the first branch would always win. Text that
			// matches neither does nothing.
			if ( linkText.equals( ThemeUtils.getString(  R.string.aLink1 ) ) ) {
				final LocalBroadcastManager myLocalBroadcastManager = LocalBroadcastManager.getInstance(  DisclaimerOnFirstActivity.this );
				Intent intent = new Intent( "android.action.showOwn" );
				myLocalBroadcastManager.sendBroadcast( intent );

				// DisclaimerAgreementActivity reads the "anction_type" extra to choose its page.
				// The local broadcast just before carries only the action.
				Intent intent1 = new Intent( DisclaimerOnFirstActivity.this, DisclaimerAgreementActivity.class );
				intent1.putExtra(  "anction_type", "android.action.showOwn" );
				DisclaimerOnFirstActivity.this.startActivity(  intent1 );
			} else if ( linkText.equals( ThemeUtils.getString(  R.string.aLink2 ) ) ) {
				final LocalBroadcastManager myLocalBroadcastManager = LocalBroadcastManager.getInstance(  DisclaimerOnFirstActivity.this );
				Intent intent = new Intent( "android.action.showTencent" );
				myLocalBroadcastManager.sendBroadcast( intent );

				Intent intent1 = new Intent( DisclaimerOnFirstActivity.this, DisclaimerAgreementActivity.class );
				intent1.putExtra(  "anction_type", "android.action.showTencent" );
				DisclaimerOnFirstActivity.this.startActivity(  intent1 );
			}
		}
	}
}
