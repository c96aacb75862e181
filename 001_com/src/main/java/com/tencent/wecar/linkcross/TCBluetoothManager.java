/*
 * Finds a paired Bluetooth peer and keeps an RFCOMM data link to it, handing received bytes to a
 * WeCarLinkSDKListener. init starts a background discovery thread. While no link is up, that
 * thread tries a text handshake with each bonded device on one service UUID, then opens the data
 * socket on a second UUID and starts a read thread. Both threads share mConnectedState, the
 * sockets and the streams with no locking, and either thread may clear the state and report
 * onLostConnect. Callers reach the single instance through getInstance, must call init before
 * other methods, and end with uninit.
 */
package com.tencent.wecar.linkcross;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.tencent.wecar.carlinksdk.WeCarLinkSDKListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class TCBluetoothManager {
	private static final String LOG_TAG = "TCBluetoothManager";
	/**
	 * Service UUID of the data socket that connect opens; the handshake uses the discovery UUID on
	 * the next line.
	 */
	private static final String BLUETOOTH_SERVER_UUID = "00003101-0000-1000-8000-00805F9B44CA";
    private static final String BLUETOOTH_DISCOVERY_SERVER_UUID = "00003101-0000-1000-8000-00805F9B44CB";

	/**
	 * Greeting written to each bonded device during the handshake; a peer counts as found only
	 * when it answers with exactly BLUETOOTH_DISCOVERY_RESPONSE_DATA within one read.
	 */
	private static final String BLUETOOTH_DISCOVERY_SEND_DATA = "I AM FROM BLUETOOTH CAR";
	private static final String BLUETOOTH_DISCOVERY_RESPONSE_DATA = "I AM FROM BLUETOOTH PHONE";
	private static final String BLUETOOTH_PROTOCOL_SCHEME_RFCOMM = "btspp";
	/**
	 * Size of each socket read, so a longer incoming message arrives over several reads.
	 */
	private static final int BLUETOOTH_DATA_BUFFER_SIZE = 1024;

	private static final String CharSet = "UTF-8";
	private BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Handshake socket; the discovery thread judges the link's health by this socket's connection
	 * state, not by the data socket's.
	 */
	private BluetoothSocket mClientDiscoverySocket = null;
	private TCBluetoothReadThread mReadThread = null;
    /**
     * Peer that passed the handshake; it stays null until then, and connect and getDeviceId both
     * use it.
     */
    private BluetoothDevice mConnectedDevice = null;
	private TCBluetoothDiscoveryThread mDiscoveryThread = null;

	// socket for transport data stream
	private BluetoothSocket mClientDataStreamSocket = null;

	// input stream for transport data
	private InputStream mClientDataReadStream = null;

	// output stream for transport data
	private OutputStream mClientDataWriteStream = null;

	private Context mContext = null;

	private WeCarLinkSDKListener mDataListener = null;
	private Activity mActivity = null;
	private static TCBluetoothManager mInstance = null;
	/**
	 * Set by the discovery thread after a successful connect and cleared by either thread when the
	 * link is lost; while it is true the discovery thread only polls.
	 */
	private boolean mConnectedState = false;

	static public TCBluetoothManager getInstance() {
		if (mInstance == null) {
			mInstance = new TCBluetoothManager();
		}
		return mInstance;
	}

	// BroadcastReceiver for ACTION_FOUND
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// When discovery finds a device
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			}
		}
	};

	/**
	 * Must run before any other method, because mContext and mBluetoothAdapter stay null until
	 * here; mActivity is set before openBluetooth so the user prompts can be shown.
	 */
	public void init(Activity appActivity) {
		this.mContext = appActivity.getApplicationContext();
		this.mActivity = appActivity;

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		openBluetooth();
		// Register the BroadcastReceiver
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		mContext.registerReceiver(mReceiver, filter);

		mDiscoveryThread = new TCBluetoothDiscoveryThread();
		mDiscoveryThread.start();
	}

	/**
	 * closeClient returns before its thread has closed the sockets, so the adapter may be disabled
	 * while they are still open.
	 */
	public void uninit() {
		closeClient();
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.cancelDiscovery();
			mBluetoothAdapter.disable();
		}
		mContext.unregisterReceiver(mReceiver);
	}

	private class TCBluetoothDiscoveryThread extends Thread {
		public void run() {
			// Runs for the life of the process; any exception in a pass is swallowed and the loop
			// retries at once.
			while (true) {
				try {
					// The link counts as lost when the handshake socket is gone or disconnected;
					// clearing the flag first means onLostConnect is reported once.
					if (mConnectedState &&
					    (mClientDiscoverySocket == null ||
					     ((mClientDiscoverySocket != null) && (!mClientDiscoverySocket.isConnected())))) {
						mConnectedState = false;
						if (mDataListener != null) {
							mDataListener.onLostConnect();
						}
					}
					if (mConnectedState) {
						sleep(100, 0);
						continue;
					}
					// discovery returns true only after a handshake has set mConnectedDevice, so
					// connect below has a device to dial.
					if (!mConnectedState && discovery()) {
						if (connect(BLUETOOTH_SERVER_UUID) != -1) {
							mConnectedState = true;
							if (mDataListener != null) {
								mDataListener.onConnected();
							}

							// A reader left from an earlier link is interrupted and dropped before
							// the streams it read are replaced.
							if (mReadThread != null) {
								mReadThread.interrupt();
								mReadThread = null;
							}
							try {
								if (mClientDataReadStream != null) {
									mClientDataReadStream.close();
								}
								mClientDataReadStream = mClientDataStreamSocket.getInputStream();

								if (mClientDataWriteStream != null) {
									mClientDataWriteStream.close();
								}
								mClientDataWriteStream = mClientDataStreamSocket.getOutputStream();
							}
							catch (IOException e) {
							}
							mReadThread = new TCBluetoothReadThread();
							mReadThread.start();
						}
					}
				}
				catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Alternates between two steps on successive calls: while a system scan is running it only
	 * cancels the scan and returns false; otherwise it runs the handshake over bonded devices and
	 * then starts a new scan. Example: the first call handshakes and starts a scan, a call made
	 * while that scan still runs cancels it, and the next call handshakes again.
	 */
	public boolean discovery() {
		boolean ret = false;
		try {
			if (mBluetoothAdapter.isDiscovering()) {
				mBluetoothAdapter.cancelDiscovery();
			} else {
				ret = discoveryProcess();
				mBluetoothAdapter.startDiscovery();
			}
		}
		catch (Exception e) {

		}
		return ret;
	}

	/**
	 * Throws NullPointerException until a handshake has set mConnectedDevice; isDeviceAvailable
	 * tells whether one has.
	 */
	public String getDeviceId() {
		return mConnectedDevice.getAddress();
	}

	/**
	 * Returns true even when nothing was written, because sendAsyncData skips a null stream and
	 * swallows write errors.
	 */
	public boolean sendData(byte[] data) {
		boolean ret = false;
		sendAsyncData(data);
		ret = true;
		return ret;
	}

	/**
	 * Blocks until bytes arrive on the data socket and fills at most data.length of them, but the
	 * count is discarded and the result is false in every case. It reads the same stream as
	 * TCBluetoothReadThread, so each chunk goes to whichever read gets it first.
	 */
	public boolean receiveData(byte[] data) {
		boolean ret = false;
		try {
			mClientDataStreamSocket.getInputStream().read(data);
		} catch (IOException e) {
		}
		return ret;
	}

	public boolean isDeviceAvailable() {
        boolean ret = false;
        if (mConnectedDevice != null) {
            ret = true;
        }
        return ret;
	}

	/**
	 * Dials mConnectedDevice on the given service UUID and blocks until connected. Returns 0 on
	 * success and -1 on any failure, including when no device has been found yet or the UUID
	 * string is malformed.
	 */
	public long connect(String uuid) {
		long ret = -1;
		try {
			mClientDataStreamSocket = mConnectedDevice.createRfcommSocketToServiceRecord(UUID.fromString(uuid));
			mClientDataStreamSocket.connect();
			ret = 0;
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * connectId is not used; the close runs on its own thread, so the sockets may still be open
	 * when this returns true.
	 */
	public boolean disconnect(long connectId) {
		boolean ret = true;
        closeClient();
		return ret;
	}

	public String getDeviceType() {
		return "BT";
	}

	public void setDataListener(WeCarLinkSDKListener listener) {
		mDataListener = listener;
	}

	public void sendAsyncData(byte[] data) {
		if (mClientDataWriteStream != null) {
			try {
				mClientDataWriteStream.write(data);
			} catch (IOException e) {
				
			}
		}
	}

	/**
	 * Encodes msg as UTF-8; if encoding fails, nothing is sent.
	 */
	public void sendAsyncData(String msg) {
		try {
			sendAsyncData(msg.getBytes(CharSet));
		}
		catch (Exception e) {
			
		}
	}

	/**
	 * Forwards each chunk read from mClientDataReadStream to the listener as an exactly sized
	 * copy. On a read error it reports onLostConnect once, then retries every 10 ms; the loop has
	 * no exit of its own.
	 */
	private class TCBluetoothReadThread extends Thread {
		public void run() {
			byte[] buffer = new byte[BLUETOOTH_DATA_BUFFER_SIZE];
			int bytes;
			while (true) {
				try {
					bytes = mClientDataReadStream.read(buffer);
					if (bytes > 0) {
						byte[] saveBuffer = new byte[bytes];
						for (int i = 0; i < bytes; i++) {
							saveBuffer[i] = buffer[i];
						}
						if (mDataListener != null) {
							mDataListener.onReceiveAsyncDataByte(saveBuffer);
						}
					}
				}
				catch (IOException e) {
					if (mConnectedState) {
						mConnectedState = false;
						if (mDataListener != null) {
							mDataListener.onLostConnect();
						}
					}
					try {
						sleep(10, 0);
					}
					catch (Exception ee) {

					}
				}
			}
		}
	}

	/**
	 * Tries each bonded device in turn: it opens the handshake socket, writes the greeting, then
	 * reads until a single read equals the expected reply. The first match sets mConnectedDevice
	 * and ends the search with true, leaving that socket open for the discovery thread's health
	 * check. A write or read error moves on to the next device, and with no bonded devices the
	 * result is false.
	 */
	private boolean discoveryProcess() {
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
		boolean result = false;
		// If there are no paired devices
		if (pairedDevices.size() <= 0) {
			return result;
		}
		// Loop through paired devices
		for (BluetoothDevice device : pairedDevices) {
			// Log the name and address
			Log.d(LOG_TAG, "Bluetooth device address " + device.getAddress() + ", name " + device.getName());
			BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
			try {

				mClientDiscoverySocket = btDevice.createRfcommSocketToServiceRecord(UUID.fromString(BLUETOOTH_DISCOVERY_SERVER_UUID));
				mClientDiscoverySocket.connect();
				try {
				    OutputStream outStream = mClientDiscoverySocket.getOutputStream();
					outStream.write(BLUETOOTH_DISCOVERY_SEND_DATA.getBytes());
				}
				catch (IOException e) {
					continue;
				}
				byte[] buffer = new byte[BLUETOOTH_DATA_BUFFER_SIZE];
				int bytes;
				try {
					InputStream inStream = mClientDiscoverySocket.getInputStream();
					while (true) {
						bytes = inStream.read(buffer);
                        if (bytes > 0) {
							byte[] saveBuffer = new byte[bytes];
							for (int i = 0; i < bytes; i++) {
								saveBuffer[i] = buffer[i];
							}
							// Each read is compared on its own, so a reply that is split across
							// reads or joined with other bytes never matches, and the loop keeps
							// reading.
							String recvData = new String(saveBuffer, CharSet);
							if (recvData.compareTo(BLUETOOTH_DISCOVERY_RESPONSE_DATA) == 0) {
							    mConnectedDevice = btDevice;
								result = true;
								break;
							}
						}
					}

					// Reached only after a match, since the inner loop exits only through that
					// break.
					break;
				}
				catch (IOException e) {
				}
			}
			catch (Exception e) {
				Log.d(LOG_TAG, "Bluetooth connect execption " + e.getLocalizedMessage());
			}
		}
		return result;
	}

	/**
	 * With an activity, the user is asked to enable Bluetooth and to make the device discoverable;
	 * enable is then also called directly, whether or not the prompts were answered.
	 */
	private void openBluetooth() {
		if ((mBluetoothAdapter != null) && (!mBluetoothAdapter.isEnabled())) {
			if (mActivity != null) {
			    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				mActivity.startActivityForResult(enableBtIntent, 1);

				Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0);
				mActivity.startActivity(discoverableIntent);
			}
			mBluetoothAdapter.enable();
		}
	}

	/**
	 * Closes on a separate thread so the caller never blocks on a socket close. The socket is
	 * closed before the streams, and an IOException skips the closes that remain.
	 */
	private void closeClient() {
		Thread closeThread = new Thread() {
			public void run() {
				if (mReadThread != null) {
					mReadThread.interrupt();
					mReadThread = null;
				}

				try {
				    if (mClientDataStreamSocket != null) {
					    mClientDataStreamSocket.close();
						mClientDataStreamSocket = null;
					}
					if (mClientDataReadStream != null) {
						mClientDataReadStream.close();
					}
					mClientDataReadStream = null;
					if (mClientDataWriteStream != null) {
						mClientDataWriteStream.close();
					}
					mClientDataWriteStream = null;
				}
				catch (IOException e) {
				}
			}
		};
		closeThread.start();
	}
}
