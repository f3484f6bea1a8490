/*
 * Runs the example programs TestReg, TestDfJoin and XGBoostScalaExample in-process and checks what
 * they print, using printed to capture Console output as lines; the XGBoost test first writes a
 * small CSV to a temp directory and then reloads the model the program saved there.
 */
package xgboost.test

import java.io.{ByteArrayOutputStream, File, PrintStream}
import java.nio.file.Files
import ml.dmlc.xgboost4j.scala.XGBoost
import org.junit.Assert._
import org.junit.Test

class ProgramsTest {
  private def printed(run: => Unit): Array[String] = {
    val out = new ByteArrayOutputStream
    // Only Scala Console output is redirected, and it is decoded as UTF-8 so non-ASCII text
    // survives.
    Console.withOut(new PrintStream(out, true, "UTF-8"))(run)
    out.toString("UTF-8").split("\n")
  }

  @Test def testRegNamesTheSplitColumns(): Unit = {
    assertEquals(Seq("0:[col1<1.02498] yes=1,no=2,gain=0.8520491:[col2<1.06918] yes=3,no=4,gain=3.06913e-0063: 叶结点  预测得分=-0.1726574: 叶结点  预测得分=-0.1730512: 叶结点  预测得分=-0.0155504"),
      printed(TestReg.main(Array())).toSeq)
  }

  @Test def testDfJoinShowsBothOuterJoins(): Unit = {
    val lines = printed(TestDfJoin.main(Array()))
    assertEquals(Seq("| ID|col11|col22|", "| ID|col22|col11|"), lines.filter(_.startsWith("| ID")).toSeq)
    // Eight rows whose ID is a single digit must appear across both joins.
    assertEquals(8, lines.count(_.matches("""\|  \d\|.*""")))
    assertTrue(lines.contains("|  4| null|  0.1|") && lines.contains("|  4|  0.1| null|"))
  }

  @Test def xgboostExampleClassifiesEveryRowAndSavesTheModel(): Unit = {
    val dir = Files.createTempDirectory("iris").toFile
    val (csv, model) = (new File(dir, "iris.csv"), new File(dir, "model"))
    val header = "SepalLength,PetalLength,Species"
    val species = Array("Iris-setosa", "Iris-versicolor", "Iris-virginica")
    // For example, i=4 gives "14,5.4,Iris-versicolor".
    val rows = (0 until 30).map(i => s"${i % 3 * 10 + i % 7},${i % 3 * 5}.${i % 10},${species(i % 3)}")
    // patch inserts a second header line at row 15 without removing a row, so the program must
    // cope with a repeated header.
    Files.write(csv.toPath, (header +: rows.patch(15, Seq(header), 0)).mkString("\n").getBytes)
    assertTrue(printed(XGBoostScalaExample.main(Array(csv.getPath, model.getPath))).contains("30  30  0"))
    assertTrue(model.isFile && XGBoost.loadModel(model.getPath) != null)
  }
}
