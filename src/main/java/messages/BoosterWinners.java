/*
 * Carries four values in a Message subclass: a screen name, a long win amount, a winner flag and a
 * byte seat number. They are set through either constructor or the setters and printed by
 * toString, and only the msgNumber constructor forwards a number to Message.
 */
package messages;

import common.Message;

public class BoosterWinners extends Message {
    private static final String MESSAGE_NAME = "BoosterWinners";
  private String screenName;
  private long winAmount;
  private boolean isWinner;
  /**
   * A byte, so seat numbers are limited to -128 through 127; a caller holding an int must cast it
   * before passing it in.
   */
  private byte seatNo;
  
    public BoosterWinners() {
        
    }
    public BoosterWinners(int msgNumber,String screenName,long winAmount,boolean isWinner,byte seatNo)
    {
        super(msgNumber);
        this.screenName = screenName;
        this.winAmount = winAmount;
        this.isWinner = isWinner;
        this.seatNo = seatNo;
    }
    
    

    public BoosterWinners(String screenName,long winAmount,boolean isWinner,byte seatNo) {
    this.screenName = screenName;
    this.winAmount = winAmount;
    this.isWinner = isWinner; 
    this.seatNo = seatNo; 
    }

    /** Returns the message name */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }



    public boolean getIsWinner() {
          return this.isWinner;
      }

     public String getScreenName() {
       return this.screenName;
    }

     public byte getSeatNo() {
          return this.seatNo;
      }


    public long getWinAmount() {
        return this.winAmount;
    }


     public void setIsWinner(boolean isWinnerParam) {
              this.isWinner = isWinnerParam;
          }

     public void setScreenName(String screenNameParam) {
             this.screenName = screenNameParam;
         }

      public void setSeatNo(byte seatNonp) {
             this.seatNo = seatNonp;
         }


    public void setWinAmount(long winAmountParam) {
        this.winAmount = winAmountParam;
    }
   /** Converts BoosterWinners to String object. */
    public String toString() {
        // append has no byte overload, so seatNo is widened to int and seat 3 prints as 3;
        // screenName and seatNo share the sN- tag, so in |sN-abc|wA-500|iW-true|sN-3 only their
        // order tells them apart.
        return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber)
                   .append("|sN-").append(this.screenName)
                    .append("|wA-").append(this.winAmount)
                    .append("|iW-").append(this.isWinner)
                    .append("|sN-").append(this.seatNo).toString();
    }
}
