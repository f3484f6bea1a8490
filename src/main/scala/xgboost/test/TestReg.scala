/*
 * Replaces feature indices in the bracketed split conditions of a tree dump with column names,
 * then prints the result.
 */
package xgboost.test

import java.util.regex.Pattern

object TestReg {
  def main(args: Array[String]): Unit = {
      var str = "0:[f0<1.02498] yes=1,no=2,gain=0.8520491:[f1<1.06918] yes=3,no=4,gain=3.06913e-0063: 叶结点  预测得分=-0.1726574: 叶结点  预测得分=-0.1730512: 叶结点  预测得分=-0.0155504"
      val regEx = "\\[(.*?)\\]"
      val pattern = Pattern.compile(regEx)
      val mat = pattern.matcher(str)
      val cols = Array("col1", "col2")
      while(mat.find()){
        val curTerm = mat.group(1)
        if(curTerm.contains("<")){
          val sides = curTerm.split("<")
          // Drops the leading letter and parses the rest, so "f1" gives 1 and "[f1<1.06918]"
          // becomes "[col2<1.06918]"; any index above 1 falls outside cols.
          val ind = sides(0).tail.toInt
          val newFea = cols(ind)+"<"+sides(1)
          str = str.replace("["+curTerm+"]", "["+newFea+"]")
        }
      }
      println(str)
  }
}
