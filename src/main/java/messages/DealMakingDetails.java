/*
 * Holds seven values for a deal in a Message subclass: a byte player type, raw Lists of payout and
 * player data, a deal-making time, a remaining prize pool, a ring-fenced amount and a chip leader
 * seat number. Both constructors assign the same seven fields in the same order, and the one
 * taking msgNumber also forwards it to Message. Nothing is derived or validated here; the object
 * only stores the given references and values, returns them through getters and prints them in
 * toString.
 */
package messages;

import common.Message;

import java.util.List;

public class DealMakingDetails extends Message {
    private static final String MESSAGE_NAME = "DealMakingDetails";
  private byte playerType;
  /**
   * Raw List whose element type is not declared; payoutData and playerData are kept by reference,
   * so the caller's List and this message share the same contents.
   */
  private List payoutData;
  private long  dealMakingTime;
  /**
   * Spelled remainingprizePool with a lower-case p; getRemainingprizePool and
   * setRemainingprizePool follow that spelling, so renaming the field means renaming both
   * accessors and their callers.
   */
  private long remainingprizePool;
  private long ringFencedAmount;
  private List playerData;
  private byte chipLeaderSeatNo;
  
    public DealMakingDetails() {
        
    }

      /**
       * This constructor skips super(msgNumber), so msgNumber is whatever Message's no-argument
       * constructor leaves; the one below takes the same arguments with msgNumber first.
       */
      public DealMakingDetails(byte playerType,List payoutData,long dealMakingTime,long remainingprizePool,long ringFencedAmount,List playerData, byte chipLeaderSeatNo) {
          this.playerType = playerType;
          this.payoutData = payoutData;
          this.dealMakingTime = dealMakingTime;
          this.remainingprizePool = remainingprizePool;
          this.ringFencedAmount = ringFencedAmount;
          this.playerData = playerData;
          this.chipLeaderSeatNo = chipLeaderSeatNo;
      }
    
    public DealMakingDetails(int msgNumber,byte playerType,List payoutData,long dealMakingTime,long remainingprizePool,long ringFencedAmount,List playerData, byte chipLeaderSeatNo)
    {
        super(msgNumber);
        this.playerType = playerType;
        this.payoutData = payoutData;
        this.dealMakingTime = dealMakingTime;
        this.remainingprizePool = remainingprizePool;
        this.ringFencedAmount = ringFencedAmount;
        this.playerData = playerData;
        this.chipLeaderSeatNo = chipLeaderSeatNo;
    }
    
  /** Returns the message name */
  public final String _getMessageName() {
    return MESSAGE_NAME;
  }

   public byte getChipLeaderSeatNo() {
           return this.chipLeaderSeatNo;
       }
    

   public long getDealMakingTime() {
      return this.dealMakingTime;
   }

    public List getPayoutData() {
            return this.payoutData;
        }

     public List getPlayerData() {
                return this.playerData;
            }

   public byte getPlayerType() {
        return this.playerType;
    }

    public long getRemainingprizePool() {
            return this.remainingprizePool;
        }
     public long getRingFencedAmount() {
            return this.ringFencedAmount;
        }

    

     public void setChipLeaderSeatNo(byte chipLeaderSeatNoP) {
             this.chipLeaderSeatNo = chipLeaderSeatNoP;
         }
   public void setDealMakingTime(long dealMakingTimeP) {
      this.dealMakingTime = dealMakingTimeP;
   }

     public void setPayoutData(List payoutDataP) {
          this.payoutData = payoutDataP;
      }

     public void setPlayerData(List playerDataP) {
             this.playerData = playerDataP;
         }

    public void setPlayerType(byte playerTypeP) {
      this.playerType = playerTypeP;
    }
   
     public void setRemainingprizePool(long remainingPool) {
            this.remainingprizePool = remainingPool;
          }
        public void setRingFencedAmount(long ringFencedAmountP) {
                this.ringFencedAmount = ringFencedAmountP;
              }

   /** Converts DealMakingDetails to String object. */
    public String toString() {
        // payoutData and playerData both print under pD-, the first before dMT- and the second
        // after rFA-, so a reader of the line must go by position; chipLeaderSeatNo, a byte, is
        // widened and prints as an int.
        return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber)
                    .append("|pT-").append(this.playerType)
                     .append("|pD-").append(this.payoutData)
                    .append("|dMT-").append(this.dealMakingTime)
                    .append("|rP-").append(this.remainingprizePool)
                    .append("|rFA-").append(this.ringFencedAmount)
                     .append("|pD-").append(this.playerData)
                  .append("|cLSN-").append(this.chipLeaderSeatNo).toString();
    }


}
