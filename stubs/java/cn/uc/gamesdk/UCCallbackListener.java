// Stand-in for the UC game SDK (cn.uc.gamesdk): the listener every SDK call answers through.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
