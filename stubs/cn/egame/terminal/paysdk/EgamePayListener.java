package cn.egame.terminal.paysdk;

/**
 * Stand-in for China Telecom's game billing listener.
 */
public interface EgamePayListener
{
	void paySuccess(String alias);

	void payFailed(String alias, int errorInt);

	void payCancel(String alias);
}
