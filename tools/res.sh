#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs onto the class path, makes a framework shim for the
# public attrs newer than Debian's framework-res (API 29), and links all resources with aapt2 into
# target/resources.ap_ and R classes for the app and every package that reads its own R.
set -euo pipefail
export LC_ALL=C
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKGS=com.cssq.ad:com.cssq.base:com.qq.e:com.dramero.privacy_dialog
rm -rf $T/aar $T/flat $T/shim $T/generated-sources/r
mkdir -p $T/aar $T/flat $T/shim/res/values $T/classes $T/generated-sources/r

pkgs=$APP_PKGS
flats=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d $T/aar/$n
  for j in $T/aar/$n/classes.jar $T/aar/$n/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -s $T/aar/$n/R.txt ]; then
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)
  fi
  if [ -d $T/aar/$n/res ]; then
    aapt2 compile --dir $T/aar/$n/res -o $T/flat/$n.flata
    flats+=(-R $T/flat/$n.flata)
  fi
done

# Shim: a second package "android" declaring, at their real ids, the android.R$attr entries of
# android-all that framework-res.apk lacks.
aapt2 dump resources $FW | sed -n 's/.*resource 0x\(0101[0-9a-f]*\) attr\/\([A-Za-z0-9_]*\).*/\2/p' | sort > $T/shim/old.txt
javap -constants -cp $T/android-all.jar 'android.R$attr' \
  | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' | sort > $T/shim/new.txt
{
  echo '<resources>'
  join -v1 $T/shim/new.txt $T/shim/old.txt | while read -r name id; do
    printf '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' "$name"
    printf '<public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$id"
  done
  echo '</resources>'
} > $T/shim/res/values/attrs.xml
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/shim/AndroidManifest.xml
aapt package -f -x -M $T/shim/AndroidManifest.xml -S $T/shim/res -F $T/shim/shim.apk

aapt2 compile --dir src/main/res -o $T/flat/app.flata
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I $FW -I $T/shim/shim.apk \
  "${flats[@]}" -R $T/flat/app.flata --java $T/generated-sources/r --extra-packages "$pkgs" \
  -o $T/resources.ap_
