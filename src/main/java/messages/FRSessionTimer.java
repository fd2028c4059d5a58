/*
 * Wraps a single long, sessionTimeRemaining, in a Message subclass; it is set through a
 * constructor or the setter and printed by toString under sTR-.
 */
package messages;

import common.Message;

public class FRSessionTimer extends Message {
    private static final String MESSAGE_NAME = "FRSessionTimer";
  private long sessionTimeRemaining;
  
    public FRSessionTimer() {
        
    }
    public FRSessionTimer(int msgNumber,long sessionTimeRemaining)
    {
        super(msgNumber);
        this.sessionTimeRemaining = sessionTimeRemaining;
    }
    
    

    /**
     * Leaves msgNumber to Message's no-argument constructor, unlike the constructor above, which
     * forwards it.
     */
    public FRSessionTimer(long sessionTimeRemaining) {
    this.sessionTimeRemaining = sessionTimeRemaining;
    }

    /** Returns the message name */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }


    public long getSessionTimeRemaining() {
       return this.sessionTimeRemaining;
    }


    public void setSessionTimeRemaining(long sessionTimeRemaining) {
        this.sessionTimeRemaining = sessionTimeRemaining;
    }
   /** Converts FRSessionTimer to String object. */
    public String toString() {
        // With msgNumber 7 and 30000 remaining, this yields |MN-FRSessionTimer|mN-7|sTR-30000.
        return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber)
            .append("|sTR-").append(this.sessionTimeRemaining).toString();
    }

}
